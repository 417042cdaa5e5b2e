// Stand-in for the QQ Connect SDK's HTTP-status exception (obfuscated name kept); no QQ service is reached.
package com.tencent.open;

public class e extends Exception {
}
