// Stand-in for the FlatAds ad SDK: the error its icon-ad callbacks report (the app only passes it on).
package com.flatads.sdk.statics;

public class ErrorCode {
}
