// Stand-in for the Gensee live SDK's service types (com.gensee.*); not the real SDK.
package com.gensee.common;

/**
 * The kind of room to open.
 */
public enum ServiceType {
    TRAINING
}
