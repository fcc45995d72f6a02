// Stand-in for the Facebook Audience Network SDK's AdError (ad services are not rebuilt here).
package com.facebook.ads;

public class AdError {
}
