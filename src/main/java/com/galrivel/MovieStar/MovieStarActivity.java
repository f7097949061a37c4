/*
 * onCreate stores the activity in appDelegate.mainActivity, starts the publisher SDKs, and lays a
 * hidden EditText and a hidden ProgressBar over the engine's GL view. Callers set the public
 * message fields, then call sendMsgForUI, which runs doMsgForUI on the UI thread. The fields are
 * read only when it runs, so they must be set first. Results go back as AppDelegate fields such as
 * IAP_BUSY, TapJoy_Cash, network_ok and EditText_Str, which the game reads. onPause saves, onStop
 * starts the analytics-session end and two reminder alarms, and onStart cancels the alarms again.
 */
package com.galrivel.MovieStar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnenex.Main;
import com.belnenex.Utils;
import com.belnenex.auth.Authenticator;
import com.belnenex.auth.CallbackAuthResult;
import com.belnenex.gcm.GCM;
import com.belnenex.notice.Notice;
import com.fentevik.NewAD;
import com.fentevik.NewADGetPointListener;
import com.fentevik.NewADSpendPointListener;
import com.fentevik.NewADVirtualCurrency;
import com.flurry.android.FlurryAgent;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.MsgType;
import com.galrivel.MovieStar.data.IAP_Data;
import com.jaldenix.KoreaInApp.KoreaInApp;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.json.JSONObject;

import store.Store;

/**
 * The game's start: shows the engine's view, runs IntroScene and does on the main thread what the
 * scenes ask through AppDelegate (toasts, loading, the text field, the store, dialogs...).
 */
public class MovieStarActivity extends Activity {
	public String toast_msg;
	public String post_msg;
	public String push_msg;
	public String get_udid;
	public String Boscar_Result_Str;

	AppDelegate appDelegate;
	CCGLSurfaceView glView;
	EditText editText;
	ProgressBar loading;
	/**
	 * Set while an offer-wall point request is in flight, so a second getPoint call is ignored;
	 * every result path clears it.
	 */
	boolean point_busy = false;

	/**
	 * Messages from the publisher SDK passed to Main.Init: it turns the loading spinner on or off
	 * and tells mainScene its notice window was closed.
	 */
	Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Utils.HANDLER_MSG.ON_LOADING_BAR_ON.get())
				loading.setVisibility(View.VISIBLE);
			else if (msg.what == Utils.HANDLER_MSG.ON_LOADING_BAR_OFF.get())
				loading.setVisibility(View.GONE);
			else if (msg.what == Utils.HANDLER_MSG.ON_CLOSE_NOTICE_WINDOW.get() && appDelegate.mainScene != null)
				appDelegate.mainScene.NOTISE_OK = true;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// AppDelegate is the Application object. Scenes reach this activity through mainActivity,
		// which is set before any scene runs.
		appDelegate = (AppDelegate) getApplication();
		appDelegate.mainActivity = this;
		appDelegate.GAME_LOAD_DONE = false;
		// the SDK's id (push, purchases) is the game's own id, the one friends' games send to
		Utils.PMID = appDelegate.uniqueGlobalDeviceIdentifier();

		// publisher SDK: purchase keys, product list, notice, push
		appDelegate.picto_version = Main.Init(this, mainHandler, AppDelegate.GCM_CODE, appDelegate.app_ver_num,
				Utils.APP_MARKET_TYPE.GOOGLE_PLAY, 0, AppDelegate.GCM_CODE, null, false, false);
		Authenticator.DoAuth(true, new CallbackAuthResult() {
			public void onSuccess(int userSeq) {
			}

			public void onError(String error) {
			}
		});
		KoreaInApp.initialize(this, Utils.CreatePMID(this));
		NewAD.initialize(this, AppDelegate.GCM_CODE, AppDelegate.GCM_CODE, NewAD.ScreenOrientation.LANDSCAPE);

		FrameLayout layout = new FrameLayout(this);
		glView = new CCGLSurfaceView(this);
		layout.addView(glView);

		editText = new EditText(this);
		editText.setVisibility(View.GONE);
		// Every edit is copied into EditText_Str, so the game sees the text without waiting for
		// Done.
		editText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				appDelegate.EditText_Str = s.toString();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		// Only the Done action is handled. The text goes to whichever of the two MyBook scenes is
		// running; true marks the action as consumed.
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId != EditorInfo.IME_ACTION_DONE)
					return false;
				appDelegate.EditText_Str = v.getText().toString();
				// The running scene is compared by reference, so a stored scene that is no longer
				// on screen gets no callback.
				Object running = CCDirector.sharedDirector().getRunningScene();
				if (appDelegate.mybookprofilescene != null && appDelegate.mybookprofilescene == running)
					appDelegate.mybookprofilescene.textFieldShouldReturn();
				else if (appDelegate.mybookscene != null && appDelegate.mybookscene == running)
					appDelegate.mybookscene.textFieldShouldReturn();
				return true;
			}
		});
		layout.addView(editText);

		// The spinner sits centered over the game and is hidden until a ShowLoading message or the
		// SDK handler shows it.
		loading = new ProgressBar(this);
		loading.setVisibility(View.GONE);
		layout.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		setContentView(layout);

		CCDirector.sharedDirector().attachInView(glView);
		CCDirector.sharedDirector().runWithScene(new IntroScene());
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, AppDelegate.GCM_CODE);
		// the local notifications count from the last time the game was played
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The PendingIntents are rebuilt with the same receiver and action, so they match the
		// alarms set in onStop and cancel them.
		alarms.cancel(localNotification(Configs.NOTICE72));
		alarms.cancel(localNotification(Configs.NOTICE168));
	}

	// what was earned since the last save stays when Android stops the game
	@Override
	protected void onPause() {
		super.onPause();
		// GAME_LOAD_DONE is cleared in onCreate, so no save happens before it is set again.
		if (appDelegate.GAME_LOAD_DONE)
			appDelegate.data_save_witout_network(false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The reminders fire 72 hours (259,200,000 ms) and 168 hours after the game is left.
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 72 * AlarmManager.INTERVAL_HOUR, localNotification(Configs.NOTICE72));
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 168 * AlarmManager.INTERVAL_HOUR, localNotification(Configs.NOTICE168));
	}

	PendingIntent localNotification(String name) {
		// Both alarms use request code 0. Their different actions keep the two PendingIntents
		// apart.
		return PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class).setAction(name), 0);
	}

	// the back key asks to quit; FinalScene saves (and backs up) the game, then finishes the activity
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage(R.string.end_game)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					FinalScene scene = new FinalScene();
					CCDirector.sharedDirector().replaceScene(scene);
					scene.Stat_Data_Save();
				}
			}).setNegativeButton(android.R.string.cancel, null).show();
	}

	public boolean KAKAO_Valid() {
		return false;
	}

	public Bitmap GetScreenShot() {
		// The view's size may still be zero before layout, so the display size is used instead.
		int w = glView.getWidth(), h = glView.getHeight();
		if (w <= 0 || h <= 0) {
			w = (int) appDelegate.displayWidth;
			h = (int) appDelegate.displayHeight;
		}
		final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// the engine draws on its own GL surface: its pixels are read on the GL thread
		if (((EGL10) EGLContext.getEGL()).eglGetCurrentContext() != EGL10.EGL_NO_CONTEXT) {
			readGLPixels(bitmap);
			return bitmap;
		}
		// Other threads queue the read on the GL thread and block until it counts down.
		final CountDownLatch done = new CountDownLatch(1);
		glView.queueEvent(new Runnable() {
			public void run() {
				readGLPixels(bitmap);
				done.countDown();
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			// On interrupt the flag is restored and the bitmap is returned as it stands.
			Thread.currentThread().interrupt();
		}
		return bitmap;
	}

	// GL rows run bottom-up with bytes in RGBA order
	private void readGLPixels(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		// Row y of the GL buffer becomes row h-1-y of the bitmap; with h = 480, row 0 lands on row
		// 479.
		IntBuffer buf = IntBuffer.allocate(w * h);
		GLES10.glReadPixels(0, 0, w, h, GLES10.GL_RGBA, GLES10.GL_UNSIGNED_BYTE, buf);
		int[] px = buf.array();
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int p = px[y * w + x];
				// The alpha and green bytes stay in place while the two other bytes swap: p << 16
				// moves the low byte up, and p >> 16 masked with 0xff moves the third byte down.
				out[(h - 1 - y) * w + x] = (p & 0xff00ff00) | ((p << 16) & 0x00ff0000) | ((p >> 16) & 0xff);
			}
		bitmap.setPixels(out, 0, w, 0, 0, w, h);
	}

	public void sendMsgForUI(final MsgType type) {
		// Views, toasts and dialogs must be touched on the UI thread, so each message is posted
		// there; type is final so the Runnable can read it.
		runOnUiThread(new Runnable() {
			public void run() {
				doMsgForUI(type);
			}
		});
	}

	void doMsgForUI(MsgType type) {
		// The same private preferences file holds the SNS ids, AD_OK, PUSH_OK and TNK_POINT.
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
		switch (type) {
		case ToastMsg:
			Toast.makeText(this, toast_msg, Toast.LENGTH_SHORT).show();
			break;
		case ToastMsg_Long:
			Toast.makeText(this, toast_msg, Toast.LENGTH_LONG).show();
			break;
		case ShowLoading:
			loading.setVisibility(View.VISIBLE);
			break;
		case HiddenLoading:
			loading.setVisibility(View.GONE);
			break;
		case ShowEditText:
			showEditText();
			break;
		case HiddenEditText:
			hideEditText();
			break;

		// sign-in services: the player is not logged in
		case FacebookLogin:
		case KAKAO_Me:
		case RENREN_Me:
		case KAKAO_Msg:
		case ADD_KAKAO_FRIEND:
		case DEL_KAKAO_FRIEND:
		case KAKAO_Present:
		case RENREN_INVITE_POSTING:
			break;
		case FacebookMe:
			appDelegate.SNSLayer_IS_BUSY = false;
			break;
		// A friend load is reported as done at once, with no friends fetched.
		case FacebookFriend:
			appDelegate.FB_FRIEND_LOAD = true;
			appDelegate.IS_FB_FRIEND_LOADING = true;
			appDelegate.FRIEND_BUSY = false;
			break;
		case KAKAO_Login:
			appDelegate.KaKao_Login_Start = false;
			break;
		case RENREN_Login:
			appDelegate.RenRen_Login_Start = false;
			break;
		case KAKAO_getFriend:
			// Empty lists stand for a friend load with no friends.
			appDelegate.KaKao_friends = new ArrayList<JSONObject>();
			appDelegate.KaKao_appFriends = new ArrayList<JSONObject>();
			break;
		case RENREN_getFriend:
			appDelegate.RenRen_friends = new ArrayList<com.renren.api.connect.android.friends.FriendsGetFriendsResponseBean.Friend>();
			break;
		case KAKAO_Logout:
		case KAKAO_Fuck:
			// The stored id is cleared before the game returns to IntroScene.
			settings.edit().putString("KAKAO_ID", "").commit();
			CCDirector.sharedDirector().replaceScene(new IntroScene());
			break;
		case RENREN_Logout:
			settings.edit().putString("RENREN_ID", "").commit();
			CCDirector.sharedDirector().replaceScene(new IntroScene());
			break;

		// sharing goes through Android's share sheet
		case FacebookPost:
		case KaKao:
			share(post_msg);
			break;
		case KAKAO_POSTING:
		case FACEBOOK_POSTING:
		case RENREN_POSTING:
			share(getString(R.string.post_profile_ments));
			// Energy for posting is given as soon as the share sheet opens, whatever the player
			// then chooses.
			appDelegate.mybScene.getEnergyFromPosting();
			break;

		case Go_Update:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			break;
		case Go_PictoUrl:
		case Go_Review:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(type == MsgType.Go_Review))));
			break;
		case TapJoy:
			NewAD.showOfferWall();
			getPoint();
			break;
		case tnk_adjust_point:
			getPoint();
			break;
		case BUY_IAP:
			Store.buy(this, appDelegate.IAP_PRODUCT_ID, appDelegate.IAP_KEY, new Store.Listener() {
				public void onPurchaseFinished(boolean paid, final String signedData, final String signature) {
					// nothing is credited unless the store has paid
					if (!paid) {
						// An unpaid result still goes through completePurchase, so IAP_BUSY is
						// released.
						completePurchase(false);
						return;
					}
					// the publisher's purchase agent completes what the store has paid
					new Thread(new Runnable() {
						public void run() {
							// The completion call runs on a worker thread. Its result is handed
							// back to the UI thread, and only a non-null result starting with "OK"
							// counts as a success.
							final String result = Authenticator.CompletePurchaseForGoogle(appDelegate.IAP_KEY, appDelegate.IAP_PRODUCT_ID,
									signedData, signature, null);
							runOnUiThread(new Runnable() {
								public void run() {
									completePurchase(result != null && result.startsWith("OK"));
								}
							});
						}
					}).start();
				}
			});
			break;
		case RemoveAd:
			settings.edit().putBoolean("AD_OK", false).commit();
			break;
		case Notice:
			new Thread(new Runnable() {
				public void run() {
					Notice.Show();
				}
			}).start();
			break;
		case push_msg:
			final String title = getString(R.string.app_name);
			// udid and msg are copied before the thread starts, so later changes to the fields do
			// not reach this send.
			final String udid = get_udid, msg = push_msg;
			new Thread(new Runnable() {
				public void run() {
					GCM.SendGCM(udid, title, title, msg);
				}
			}).start();
			break;
		case Reload_Push:
			// Push is on unless PUSH_OK was saved as false.
			if (settings.getBoolean("PUSH_OK", true))
				GCM.InitializeGCM(Utils.GCM_CHANNEL_TYPE.GOOGLE_PLAY);
			break;
		case Boscar_Result:
			// The dialog cannot be cancelled, so Result_Reward_Delay runs only from OK.
			new AlertDialog.Builder(this).setMessage(Boscar_Result_Str).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						appDelegate.Result_Reward_Delay();
					}
				}).show();
			break;
		case GameClear_Confirm:
			new AlertDialog.Builder(this).setMessage(R.string.clear_ments)
				.setPositiveButton(R.string.clear_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						appDelegate.mainScene.ClearDoing();
					}
				}).setNegativeButton(R.string.clear_cancel, null).show();
			break;
		case KAKAO_LogOut_Confirm:
		case RENREN_LogOut_Confirm:
		case KAKAO_Out:
			// type is copied into a final so the OK listener knows which of the three confirms it
			// answers.
			final MsgType confirm = type;
			new AlertDialog.Builder(this).setMessage(R.string.app_name)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (confirm == MsgType.KAKAO_LogOut_Confirm)
							appDelegate.mainScene.KaKaoLogout_Doit();
						else if (confirm == MsgType.RENREN_LogOut_Confirm)
							appDelegate.mainScene.RenRenLogout_Doit();
						else
							appDelegate.mainScene.KaKaoOut_Doit();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
			break;
		case check_network_status:
			NetworkInfo ni = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// No active network counts as offline.
			appDelegate.network_ok = ni != null && ni.isConnected();
			break;
		case GameRestart:
			CCDirector.sharedDirector().replaceScene(new IntroScene());
			break;
		case real_finish_game:
		case KAKAO_BLOCK:
			finish();
			break;

		// ads, memory report and the rest: nothing to show here
		default:
			break;
		}
	}

	// a completed purchase: the bank's product is credited; a paid gift is sent by Send_Gift
	void completePurchase(boolean ok) {
		// A gift purchase only sets IAP_FOR_PRESENT; nothing is credited here.
		if (ok && appDelegate.iap_type == AppDelegate.IAPType.PRESENT)
			appDelegate.IAP_FOR_PRESENT = true;
		else if (ok)
			for (IAP_Data product : appDelegate.Apple_IAP_Product_List) {
				// Every product entry whose ProductID matches is credited.
				if (!product.ProductID.equals(appDelegate.IAP_PRODUCT_ID))
					continue;
				// Type "removead" and type "cash" are handled by name; any other type adds
				// Quantity to coin.
				if ("removead".equals(product.Type)) {
					appDelegate.BUY_NON_CONSUMABLE = true;
					appDelegate.removeAd();
				} else if ("cash".equals(product.Type)) {
					// Example: Mo_Cash "120" and Quantity "50" give "170".
					appDelegate.s_money.Mo_Cash = String.valueOf(Integer.parseInt(appDelegate.s_money.Mo_Cash) + Integer.parseInt(product.Quantity));
					appDelegate.topstatuslayer.UpdateCash();
				} else {
					appDelegate.set_data(BASIC_STATUS_CODE.Mo_Coin,
							String.valueOf(Integer.parseInt(appDelegate.get_data(BASIC_STATUS_CODE.Mo_Coin)) + Integer.parseInt(product.Quantity)));
					appDelegate.topstatuslayer.UpdateCoin();
				}
			}
		// Set on every path, success or not, so the waiting purchase screen always gets IAP_BUSY
		// cleared.
		appDelegate.IAP_SUCESS = ok;
		appDelegate.IAP_BUSY = false;
	}

	// the app's store: its review page, or the publisher's more-games page for it
	String storePage(boolean review) {
		switch (appDelegate.target_store) {
		case SKT:
			return review ? Configs.REVIEW_SK : Configs.MORE_URL_SK;
		case KT:
			return review ? Configs.REVIEW_KT : Configs.MORE_URL_KT;
		case LGT:
			return review ? Configs.REVIEW_LG : Configs.MORE_URL_LG;
		case LGT_AL:
			// LGT_AL has its own review page but shares LGT's more-games page.
			return review ? Configs.REVIEW_LGAL : Configs.MORE_URL_LG;
		case NHN:
			return review ? Configs.REVIEW_NHN : Configs.MORE_URL_GG_KR;
		case GOOGLE_KR:
			return review ? Configs.REVIEW_GG_KR : Configs.MORE_URL_GG_KR;
		default:
			return review ? Configs.REVIEW_GG_Global : Configs.MORE_URL_GG_Global;
		}
	}

	void showEditText() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(appDelegate.EditWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) appDelegate.EditX;
		params.topMargin = (int) appDelegate.EditY;
		editText.setLayoutParams(params);
		editText.setTextSize(appDelegate.EditSize);
		// Multi-line fields show EditLine lines. A single-line field gets the Done action that the
		// editor listener in onCreate handles.
		if (appDelegate.EditLine > 1) {
			editText.setSingleLine(false);
			editText.setLines(appDelegate.EditLine);
		} else {
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}
		// the friend id field of SNSLayer starts empty
		editText.setText("S!N!S".equals(appDelegate.EditText_default) ? "" : appDelegate.EditText_default);
		editText.setVisibility(View.VISIBLE);
		editText.requestFocus();
		// Raised while the keyboard field is up; hideEditText clears it.
		appDelegate.Android_keyboard_busy = true;
	}

	void hideEditText() {
		editText.setVisibility(View.GONE);
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
		appDelegate.Android_keyboard_busy = false;
	}

	void share(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser has no title.
		startActivity(Intent.createChooser(intent, null));
	}

	// offer wall points: spend what was earned and hand it to the scene that polls for it
	void getPoint() {
		// A call made while a request is running is dropped, not queued.
		if (point_busy)
			return;
		point_busy = true;
		NewADVirtualCurrency.getInstance().getPoint(new NewADGetPointListener() {
			public void onGetPoint(String currencyName, long deltaPoint, final long totalPoint) {
				if (totalPoint <= 0) {
					point_busy = false;
					return;
				}
				// The total is saved before it is spent. The cast keeps the int part of a long
				// total.
				getSharedPreferences("MyPrefsFile", 0).edit().putInt("TNK_POINT", (int) totalPoint).commit();
				// All earned points are spent at once. Example: a total of 30 sets TapJoy_Cash to
				// 30 and GET_CASH_FROM_TAPJOY to true.
				NewADVirtualCurrency.getInstance().spendPoint(totalPoint, new NewADSpendPointListener() {
					// the SDK answers with the points that remain; what was spent is totalPoint
					public void onSpendPoint(String currencyName, long pointAmount) {
						appDelegate.TapJoy_Cash = (int) totalPoint;
						appDelegate.GET_CASH_FROM_TAPJOY = true;
						point_busy = false;
					}

					public void onFailedToSpendPoint(int errCode, String errMessage) {
						appDelegate.TapJoy_Cash = 0;
						point_busy = false;
					}
				});
			}

			public void onFailedToGetPoint(int errorCode, String errorMsg) {
				// A failed read leaves TapJoy_Cash at 0 and releases point_busy for the next try.
				appDelegate.TapJoy_Cash = 0;
				point_busy = false;
			}
		});
	}
}
