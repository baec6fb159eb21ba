/*
 * Holds one entry's display data. size is already formatted text, while image and name are
 * resource ids.
 */
package com.box.wifihomelib.entity;

/**
 * 深度清理的一个入口: 图标、名称(字符串资源)、大小文字、文件类型
 */
public class DeepFuncBean {
    public int image;
    public int name;
    public String size;
    public int type;

    public DeepFuncBean(int image, int name, String size, int type) {
        this.image = image;
        this.name = name;
        this.size = size;
        this.type = type;
    }
}
