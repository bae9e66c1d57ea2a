package com.elnenex.futesaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class PlaychatActivityTest {

	private HttpServer server;
	private String servidor;
	private ActivityController<PlaychatActivity> controller;

	@Before
	public void startChatServer() throws Exception {
		Path settings = Files.createTempFile("geral", ".properties");
		Files.writeString(settings, "share=Veja o jogo\nloop=ativo\nloop_t1=600000\nloop_t2=600000\n");
		server = ChatServer.start(0, settings);
		servidor = "http://127.0.0.1:" + server.getAddress().getPort() + "/ap/";
	}

	@After
	public void stopChatServer() {
		server.stop(0);
	}

	private PlaychatActivity open(String nome) {
		SharedPreferences.Editor dados = RuntimeEnvironment.getApplication().getSharedPreferences("dados", Context.MODE_PRIVATE).edit();
		dados.putString("servidor", servidor);
		if (nome != null) dados.putString("nome", nome);
		dados.commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaychatActivity.class)
				.putExtra("url", "https://stream.example/jogo").putExtra("titulo", "Final do campeonato");
		controller = Robolectric.buildActivity(PlaychatActivity.class, intent).setup();
		PlaychatActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String http(String method, String page, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(servidor + page).openConnection();
		connection.setRequestMethod(method);
		if (form != null) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void addWhatsApp() throws Exception {
		ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(whatsapp);
		packages.addIntentFilterForActivity(whatsapp, filter);
	}

	@Test
	public void openLoadsStreamTitleNameAndOnlinePage() {
		PlaychatActivity activity = open("Ana");
		WebView stream = activity.findViewById(R.id.webview1);
		assertEquals("https://stream.example/jogo", shadowOf(stream).getLastLoadedUrl());
		assertTrue(stream.getSettings().getUserAgentString().contains("Windows NT 10.0"));
		assertTrue(stream.getSettings().getJavaScriptEnabled());
		assertTrue(stream.getSettings().getDomStorageEnabled());
		View screen = activity.getWindow().getDecorView();
		assertEquals("Final do campeonato", text(screen, R.id.textview2));
		assertEquals("Ana", text(screen, R.id.textview3));
		assertEquals(View.GONE, activity.findViewById(R.id.linear5).getVisibility());
		assertEquals(servidor + "onlinenochat.php", shadowOf((WebView) activity.findViewById(R.id.webview2)).getLastLoadedUrl());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static long timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
	}

	@Test
	public void backClosesTheScreenAndItsTimerStopsWhenDestroyed() throws Exception {
		PlaychatActivity activity = open("Ana");
		activity.findViewById(R.id.imageview1).performClick();
		assertTrue(activity.isFinishing());
		long timers = timerThreads();
		controller.destroy();
		await(() -> timerThreads() == timers - 1);
	}

	@Test
	public void chatListShowsServerMessagesNewestFirst() throws Exception {
		http("POST", "chat.php", "nome=Ana&horas=20:00:01&mensagem=Primeira&img=vazio");
		http("POST", "chat.php", "nome=Bia&horas=20:00:02&mensagem=Segunda&img=vazio");
		ListView list = open("Ana").findViewById(R.id.listview1);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Bia", text(row, R.id.nome));
		assertEquals("20:00:02", text(row, R.id.horas));
		assertEquals("Segunda", text(row, R.id.mensagem));
		assertEquals("Primeira", text(list.getAdapter().getView(1, null, list), R.id.mensagem));
	}

	@Test
	public void nameIsSavedFromThePanelUnlessItIsThePrompt() {
		PlaychatActivity activity = open("Ana");
		View panel = activity.findViewById(R.id.linear5);
		EditText field = activity.findViewById(R.id.edittext1);
		activity.findViewById(R.id.textview3).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		field.setText("Bia");
		activity.findViewById(R.id.button1).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals("Bia", activity.getSharedPreferences("dados", Context.MODE_PRIVATE).getString("nome", ""));
		assertEquals("Bia", text(activity.getWindow().getDecorView(), R.id.textview3));

		field.setText("Qual é seu nome?");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("Digite seu nome...", ShadowToast.getTextOfLatestToast());
		assertEquals("Bia", activity.getSharedPreferences("dados", Context.MODE_PRIVATE).getString("nome", ""));
	}

	@Test
	public void sendPostsTheMessageWithTheTwentyFourHourTime() throws Exception {
		// A zone where it is afternoon now, so that a 12-hour clock would show another hour.
		int utcHour = OffsetDateTime.now(ZoneOffset.UTC).getHour();
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - utcHour)));
		PlaychatActivity activity = open("Ana");
		EditText message = activity.findViewById(R.id.edittext2);
		message.setText("Gol!");
		activity.findViewById(R.id.imageview3).performClick();
		assertEquals("", message.getText().toString());
		ListView list = activity.findViewById(R.id.listview1);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("Gol!", text(list.getAdapter().getView(0, null, list), R.id.mensagem));
		String stored = http("GET", "apichat.php", null);
		assertTrue(stored, stored.contains("\"nome\":\"Ana\"") && stored.contains("\"img\":\"vazio\""));
		assertTrue(stored, stored.matches(".*\"horas\":\"" + new SimpleDateFormat("HH").format(new Date()) + ":\\d\\d:\\d\\d\".*"));
	}

	@Test
	public void sendRefusesAnEmptyMessageAndAsksForAMissingName() throws Exception {
		PlaychatActivity activity = open("Ana");
		activity.findViewById(R.id.imageview3).performClick();
		assertEquals("Conversar em branco", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", http("GET", "apichat.php", null));

		activity.getSharedPreferences("dados", Context.MODE_PRIVATE).edit().remove("nome").commit();
		PlaychatActivity unnamed = open(null);
		((EditText) unnamed.findViewById(R.id.edittext2)).setText("Oi");
		unnamed.findViewById(R.id.imageview3).performClick();
		assertEquals(View.VISIBLE, unnamed.findViewById(R.id.linear5).getVisibility());
		assertEquals("[]", http("GET", "apichat.php", null));
	}

	@Test
	public void serverSettingsGiveTheLoopToastAndTheShareText() throws Exception {
		addWhatsApp();
		PlaychatActivity activity = open("Ana");
		await(() -> "😁".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.imageview2).performClick();
		assertEquals("Veja o jogo", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareStartsWhatsAppOnceOnlyWhenItIsThere() throws Exception {
		PlaychatActivity activity = open("Ana");
		activity.findViewById(R.id.imageview2).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		addWhatsApp();
		activity.findViewById(R.id.imageview2).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("com.whatsapp", share.getPackage());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void adsLoadTheBannerAndShowTheFirstInterstitial() {
		open("Ana");
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("banner loaded")));
		assertTrue(ShadowLog.getLogsForTag("Ads").stream()
				.anyMatch(log -> log.msg.equals("interstitial shown: ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY")));
	}

	@Test
	public void fullScreenVideoCoversTheWindowAndIsRestored() {
		PlaychatActivity activity = open("Ana");
		WebChromeClient chrome = shadowOf((WebView) activity.findViewById(R.id.webview1)).getWebChromeClient();
		FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		boolean[] told = {false};
		View video = new View(activity);
		chrome.onShowCustomView(video, () -> told[0] = true);
		assertSame(decor, video.getParent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(3846, decor.getSystemUiVisibility());

		chrome.onHideCustomView();
		assertNull(video.getParent());
		assertEquals(flags, decor.getSystemUiVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(told[0]);
	}

	@Test
	public void notificationPromptOpensTheAppsNotificationSettings() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		PlaychatActivity activity = open("Ana");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Permissão de Notificação", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
		assertEquals("com.elnenex.futesaovivo", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
	}

	@Test
	public void screenStaysUpWhenTheServerIsDown() throws Exception {
		server.stop(0);
		PlaychatActivity activity = open("Ana");
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertNull(((ListView) activity.findViewById(R.id.listview1)).getAdapter());
	}
}
