// Stand-in for the Gensee live SDK's player settings (com.gensee.*); not the real SDK.
package com.gensee.fastsdk.core;

/**
 * Player settings; the app passes the defaults, and the stand-in player uses none.
 */
public class GSFastConfig {
}
