/*
 * BANNER carries no dimensions here, unlike the SDK's 320 by 50 banner.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size (not served by the registries here).
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
