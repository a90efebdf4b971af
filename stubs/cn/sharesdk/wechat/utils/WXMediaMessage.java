/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage (ShareSDK is not served): a message
 * WeChat hands to the app; mediaObject holds its content (e.g. a WXAppExtendObject).
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** Content of a WeChat message. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
