/*
 * Plain checked exception for protocol data parsing failures; each constructor only passes its
 * message and cause on to Exception, with no logging, unlike the accessory parameter exception.
 */
package com.solvatro.midware.iPod.exception;

/**
 * 协议数据解析异常
 */
public class ProtocolDataParserException extends Exception{
	
	private static final long serialVersionUID = 4035633701869864170L;

	public ProtocolDataParserException() {
		super();
	}

	public ProtocolDataParserException(String msg) {
		super(msg);
	}
	
	public ProtocolDataParserException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
	
	public ProtocolDataParserException(Throwable throwable) {
		super(throwable);
	}
}
