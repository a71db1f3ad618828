/*
 * Empty Cocos2dxActivity subclass that adds no behaviour of its own.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}
