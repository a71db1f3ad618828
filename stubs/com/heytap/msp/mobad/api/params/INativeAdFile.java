// Stand-in for the heytap ad SDK's ad file.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
