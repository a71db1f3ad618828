// Stand-in for the heytap ad SDK's ad file (no registry serves the SDK).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
