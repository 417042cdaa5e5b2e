// Stand-in for the Umeng newxp SDK's settings class (obfuscated name kept): only the flag the app sets; no ads.
package com.umeng.newxp.b;

public class a {
	public static boolean j;
}
