/*
 * Public fields with no checks; commentType stays null until set, and neither enum value is
 * assumed by default.
 */
package com.belromex.bcircle.bean;

/**
 * 评论输入框的目标：所在圈子/评论的位置，公开评论或回复某人
 */
public class CommentConfig {
    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public String replyUser;
    public String userId;
    public String commentId;

    public enum Type {
        PUBLIC, REPLY
    }
}
