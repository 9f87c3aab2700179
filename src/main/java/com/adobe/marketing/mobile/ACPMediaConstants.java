/*
 * Five nested final classes, Audience, Analytics, Identity, Core and Media, each closed to
 * instantiation by a private constructor and holding no members.
 */
package com.adobe.marketing.mobile;

/**
 * Constant holders used by the ACPMedia extension.
 */
class ACPMediaConstants {

	public static final class Audience {
		private Audience() {
		}
	}

	public static final class Analytics {
		private Analytics() {
		}
	}

	public static final class Identity {
		private Identity() {
		}
	}

	public static final class Core {
		private Core() {
		}
	}

	public static final class Media {
		private Media() {
		}
	}
}
