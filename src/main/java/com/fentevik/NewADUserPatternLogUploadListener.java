package com.fentevik;

/**
 * SDK에서 제공하는 CustomLogUploadListener 클래스입니다.
 *
 */
public interface NewADUserPatternLogUploadListener {
	/**
	 * 사용자가 저장하고 있는 CustomLog를 서버로 전송했을 때 서버로부터 받는 결과를 핸들링하기 위한 리스너입니다.
	 */
	public abstract void onUpload();
	
	/**
	 * CustomLog 업로드 작업 진행 중 문제가 발생했을 때 발생하는 결과를 핸들링하기 위한 리스너입니다.
	 * @param errorCode 업로드 실패에 대한 에러 코드입니다.
	 * @param message 업로드 실패에 대한 메세지입니다.
	 */
	public abstract void onFailedToUpload(int errorCode, String message);
}
