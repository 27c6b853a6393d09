// Stand-in for the WeChat OpenSDK class com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject: a
// mini program page to share, with a web page for old WeChat versions.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType;
}
