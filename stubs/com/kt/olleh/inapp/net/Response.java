// Stand-in for the KT olleh in-app billing SDK's API reply base (com.kt.olleh.inapp.net.Response).
package com.kt.olleh.inapp.net;

public class Response {
}
