// Stand-in for the Umeng newxp SDK's ad data service (obfuscated name kept): holds nothing; no ad service is reached.
package com.umeng.newxp.c;

public class a {
}
