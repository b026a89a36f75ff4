package com.caltezo.http.bean;

import java.io.Serializable;

/** The server's answer: code 200 is success, any other code a failure explained by msg. */
public class ResponseBean<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
}
