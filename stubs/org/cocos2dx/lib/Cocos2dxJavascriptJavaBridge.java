// Stand-in for the Cocos2d-x script engine's bridge: prints the script it is given and keeps the last one.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static String lastScript;

    public static int evalString(String script) {
        System.out.println("evalString: " + script);
        lastScript = script;
        return 0;
    }
}
