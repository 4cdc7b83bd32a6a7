/*
 * Three platform modes: all, demo and production.
 */
package com.lannevio.android.app;

enum PlatformMode {
	ALL, DEMO, PRODUCTION;
}
