/*
 * Immutable event. The receiver switches on the type code to decide how to parse the message
 * string.
 */
package com.drarimex.sjkj.dao.bean;

/** EventBus 消息：type 说明 message 的内容 */
public class MessageEvent {
    /** message 为剧集列表 List&lt;VodUrl&gt; 的 JSON */
    public static final int SEND_VIDEO_LIST = 1;

    public final int type;
    public final String message;

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
