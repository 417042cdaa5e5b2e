// Stand-in for the QQ Connect SDK's network-unavailable exception (obfuscated name kept); no QQ service is reached.
package com.tencent.open;

public class h extends Exception {
}
