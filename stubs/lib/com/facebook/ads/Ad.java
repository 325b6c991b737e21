package com.facebook.ads;

/**
 * Stand-in for an ad of the Facebook audience network ad service, which never fills: what its
 * listeners are told about.
 */
public interface Ad {
}
