/*
 * Local database row for one one-to-one chat message, persisted through LitePal's DataSupport.
 * Each row carries sender and receiver details (JID, user id, name, icon), the text, a type string
 * from the MSG_TYPE_* constants, read and send flags, a thread string, and the name, path and
 * length of any attached media. chatSelfUserId and chatUserId record the two sides of the
 * conversation apart from the from and to fields. The class only holds data; the COLUMN_*
 * constants give upper-case names for most stored fields.
 */
package com.teltatra.princess.model.db;

import org.litepal.crud.DataSupport;

public class P2pMsgEntity extends DataSupport {

    /**
     * Types are plain strings compared by value; setMsgType does not check its argument against
     * them.
     */
    public static final String MSG_TYPE_AUDIO = "AUDIO";//音频消息
    public static final String MSG_TYPE_IMAGE = "IMAGE";//图像消息
    public static final String MSG_TYPE_VIDEO = "VIDEO";//视频消息
    public static final String MSG_TYPE_TEXT = "TEXT";//文本消息
    public static final String MSG_TYPE_NONE = "NONE";//无消息


    /**
     * Column names are the field names in upper case without separators, e.g. chatSelfUserId
     * becomes CHATSELFUSERID; isRead, isSend, msgId and the three media fields have no constant.
     */
    public static final String COLUMN_TIME = "TIME";
    public static final String COLUMN_MSG = "MSG";
    public static final String COLUMN_FROM_JID = "FROMJID";
    public static final String COLUMN_FROM_USER_ID = "FROMUSERID";
    public static final String COLUMN_FROM_USER_NAME = "FROMUSERNAME";
    public static final String COLUMN_FROM_USER_ICON = "FROMUSERICON";
    public static final String COLUMN_TO_JID = "TOJID";
    public static final String COLUMN_TO_USER_ID = "TOUSERID";
    public static final String COLUMN_TO_USER_NAME = "TOUSERNAME";
    public static final String COLUMN_TO_USER_ICON = "TOUSERICON";
    public static final String COLUMN_THREAD = "THREAD";
    public static final String COLUMN_MSG_TYPE = "MSGTYPE";
    public static final String COLUMN_CHAT_SELF_ID = "CHATSELFUSERID";
    public static final String COLUMN_CHAT_USER_ID = "CHATUSERID";


    private long time;
    private String msg;
    private String fromJid;
    private int fromUserId;
    private String fromUserName;
    private String fromUserIcon;
    private String toJid;
    private int toUserId;
    private String toUserName;
    private String toUserIcon;
    private String thread;
    /**
     * A String rather than an enum, so any value can be stored; only the MSG_TYPE_* strings have a
     * meaning defined in this class.
     */
    private String msgType;//消息类型：MSG_TYPE_*
    /**
     * isRead and isSend are ints with no constants in this class, and both are 0 on a new
     * instance.
     */
    private int isRead;//消息是否已读
    private String msgId;

    /**
     * Set independently of fromUserId and toUserId; nothing in this class derives one pair from
     * the other.
     */
    private int chatSelfUserId;
    private int chatUserId;//本次聊天对象用户Id


    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * The getter and setter sit above the isSend field they use; Java resolves fields whatever
     * their declaration order.
     */
    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    private int isSend;//会话发送状态


    public int getIsRead() {

        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getChatSelfUserId() {
        return chatSelfUserId;
    }

    public void setChatSelfUserId(int chatSelfUserId) {
        this.chatSelfUserId = chatSelfUserId;
    }

    public int getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(int chatUserId) {
        this.chatUserId = chatUserId;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFromJid() {
        return fromJid;
    }

    public void setFromJid(String fromJid) {
        this.fromJid = fromJid;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public String getToJid() {
        return toJid;
    }

    public void setToJid(String toJid) {
        this.toJid = toJid;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getThread() {
        return thread;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * mediaName, mediaPath and mediaLength are declared at the end of the class but are persisted
     * like the fields above.
     */
    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /**
     * No unit is fixed for mediaLength here; a new instance holds 0.
     */
    public long getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(long mediaLength) {
        this.mediaLength = mediaLength;
    }

    @Override
    public String toString() {
        // Includes every field except msgId and isSend.
        return "P2pMsgEntity{" +
                "time=" + time +
                ", msg='" + msg + '\'' +
                ", fromJid='" + fromJid + '\'' +
                ", fromUserId=" + fromUserId +
                ", fromUserName='" + fromUserName + '\'' +
                ", fromUserIcon='" + fromUserIcon + '\'' +
                ", toJid='" + toJid + '\'' +
                ", toUserId=" + toUserId +
                ", toUserName='" + toUserName + '\'' +
                ", toUserIcon='" + toUserIcon + '\'' +
                ", thread='" + thread + '\'' +
                ", msgType='" + msgType + '\'' +
                ", isRead=" + isRead +
                ", chatUserId=" + chatUserId +
                ", chatSelfUserId=" + chatSelfUserId +
                ", mediaName='" + mediaName + '\'' +
                ", mediaPath='" + mediaPath + '\'' +
                ", mediaLength=" + mediaLength +
                '}';
    }


    /**
     * 媒体名称
     */
    private String mediaName;

    /**
     * 媒体路径
     */
    private String mediaPath;

    /**
     * 媒体长度
     */
    private long mediaLength;

}
