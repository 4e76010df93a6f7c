/*
 * View contract whose only method sets the belong text from two strings.
 */
package com.dalvevel.park.module.bindcar;

public interface IBindCarAty {

    interface View {
        void setTvBelong(String proShort, String letter);
    }
}
