package com.fentevik;

import static org.junit.Assert.assertEquals;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewADUtilTest {

	@Test
	public void requestSignatureCoversDataAndTimestamp() throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec("secret".getBytes("UTF-8"), "HmacSHA256"));
		mac.update("app_id=7".getBytes("UTF-8"));
		mac.update(String.valueOf(NewADInternalCore.getInstance().getTimeStamp()).getBytes("UTF-8"));
		assertEquals(NewADUtil.byteArrayToHex(mac.doFinal()), NewADUtil.encryptByHMAC("app_id=7", "secret"));
	}
}
