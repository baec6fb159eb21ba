/*
 * Immutable pair tying a value to the subtype it belongs to; value is also exposed through
 * getValue.
 */
package com.box.wifihomelib.entity;

/**
 * 带子类的值: 哪个子类, 以及它的值(全选状态、已清理大小等)
 */
public class SubTypeLiveData<T> {
    public final int subType;
    public final T value;

    public SubTypeLiveData(int subType, T value) {
        this.subType = subType;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
