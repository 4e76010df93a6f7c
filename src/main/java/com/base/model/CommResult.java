/*
 * Response whose payload is a single string in data; reqDelete requests are bounded by this type.
 */
package com.base.model;

public class CommResult extends BaseResult {
    public String data;

}
