// Stand-in for the QQ Connect SDK's sign-in callback type; Tencent.reAuth never calls it, so it has no callbacks.
package com.tencent.tauth;

public interface IUiListener {
}
