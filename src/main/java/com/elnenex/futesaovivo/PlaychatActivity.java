/*
 * Runs a chat screen beside an embedded player: webview1 loads the intent's "url" extra, and a
 * list shows messages fetched as JSON from the server stored under "servidor" in the "dados"
 * preferences. initialize wires the views and three RequestNetwork clients with their listeners;
 * initializeLogic then starts the first list fetch, a settings fetch and a page in webview2. A
 * send posts a message map and, on success, reloads the list, while the settings response sets the
 * share text and may add an ad task. All repeating work runs on one Timer, hops to the UI thread
 * and stops when onDestroy cancels it.
 */
package com.elnenex.futesaovivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are looked up once in initialize, while the list, map and task fields below are replaced
 * by listeners, so each holds only its latest value.
 */
public class PlaychatActivity extends AppCompatActivity {
	
	/**
	 * One background thread runs every task scheduled here, so each task posts its work through
	 * runOnUiThread before touching views or ads. Once cancelled, a Timer refuses new tasks with
	 * IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear4;
	private WebView webview2;
	private LinearLayout linear3;
	private ImageView imageview1;
	private TextView textview2;
	private ImageView imageview2;
	private LinearLayout linear6;
	private LinearLayout linear5;
	private ListView listview1;
	private LinearLayout linear7;
	private TextView textview1;
	private TextView textview3;
	private EditText edittext1;
	private Button button1;
	private CardView cardview1;
	private LinearLayout linear8;
	private EditText edittext2;
	private ImageView imageview3;
	private WebView webview1;
	
	private SharedPreferences dados;
	private RequestNetwork chatenviar;
	private RequestNetwork.RequestListener _chatenviar_request_listener;
	private RequestNetwork listarequest;
	private RequestNetwork.RequestListener _listarequest_request_listener;
	private RequestNetwork geral;
	private RequestNetwork.RequestListener _geral_request_listener;
	/**
	 * Holds only the newest ad task made by admobInterstitial; tasks from earlier calls stay
	 * scheduled on _timer.
	 */
	private TimerTask tempo;
	/**
	 * Shared by the send listener and the settings listener, so whichever ran last owns this
	 * reference.
	 */
	private TimerTask timerloop;
	
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	private View mCustomView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	
	private HashMap<String, Object> addchat = new HashMap<>();
	private String shareText = "";
	private String servidor;
	/**
	 * Replaced by each apichat.php response and reversed in place, and row views are read from it
	 * by position.
	 */
	private ArrayList<HashMap<String, Object>> listchat = new ArrayList<>();
	/**
	 * Settings from geral.php; only the first map is ever read.
	 */
	private ArrayList<HashMap<String, Object>> geralmaps = new ArrayList<>();
	private Calendar data = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_playchat);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	@Override
	protected void onDestroy() {
		// The timer's ad, list and settings tasks end with the screen.
		_timer.cancel();
		super.onDestroy();
	}
	
	private void initialize(Bundle _savedInstanceState) {

		linear1 = findViewById(R.id.linear1);
		linear4 = findViewById(R.id.linear4);
		webview2 = findViewById(R.id.webview2);
		// webview2 runs scripts; its pages only drive the ad scheduling through onPageFinished.
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);

		linear3 = findViewById(R.id.linear3);
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		imageview2 = findViewById(R.id.imageview2);
		linear6 = findViewById(R.id.linear6);
		linear5 = findViewById(R.id.linear5);
		listview1 = findViewById(R.id.listview1);
		linear7 = findViewById(R.id.linear7);
		textview1 = findViewById(R.id.textview1);
		textview3 = findViewById(R.id.textview3);
		edittext1 = findViewById(R.id.edittext1);
		button1 = findViewById(R.id.button1);
		cardview1 = findViewById(R.id.cardview1);
		linear8 = findViewById(R.id.linear8);
		edittext2 = findViewById(R.id.edittext2);
		imageview3 = findViewById(R.id.imageview3);
		dados = getSharedPreferences("dados", Activity.MODE_PRIVATE);
		// The chat server's address is a setting, so that runs and tests can point it elsewhere.
		servidor = dados.getString("servidor", "https://chat-host.example/ap/");
		chatenviar = new RequestNetwork(this);
		listarequest = new RequestNetwork(this);
		geral = new RequestNetwork(this);

		mAdView = findViewById(R.id.adView);
    
		// The banner loads once per screen creation; no listener is attached, so a failed load
		// shows nothing.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		webview2.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page in webview2 schedules another repeating ad task through
            // admobInterstitial.
            admobInterstitial();
            super.onPageFinished(view, url);
        }
    });


		
		webview1 = findViewById(R.id.webview1);
		final WebSettings webSettings = webview1.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// Lets embedded media start playing without a tap.
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		webview1.setWebViewClient(new WebViewClient());
		webview1.setWebChromeClient(new CustomWebClient());
		// A fixed desktop user agent is sent, so the page is served as it would be to a desktop
		// browser rather than the WebView default.
		final String userAgent =  "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/94.0.4606.61 Safari/537.36";
		webSettings.setUserAgentString(userAgent);
		webview1.loadUrl(getIntent().getStringExtra("url"));
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		

		imageview2.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp"); // Especifica o pacote do Whatsapp

        PackageManager packageManager = getPackageManager();

        // resolveActivity returns null when no app in that package handles a plain-text
        // ACTION_SEND, and then the tap does nothing. shareText stays empty until the geral.php
        // response sets it.
        if (intent.resolveActivity(packageManager) != null) {
            // Se o Whatsapp estiver instalado, inicia a atividade
            startActivity(intent);
        }
    }
});

		
		// Tapping the name opens the name panel linear5, which button1 closes.
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear5.setVisibility(View.VISIBLE);
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear5.setVisibility(View.GONE);
				// Only the exact typed text "Qual é seu nome?" is refused. Any other text,
				// including an empty one, is saved as the new name.
				if (edittext1.getText().toString().equals("Qual é seu nome?")) {
					Toast.makeText(PlaychatActivity.this, "Digite seu nome...", Toast.LENGTH_SHORT).show();
				}
				else {
					// commit writes synchronously, so the getString on the next line already reads
					// the new name.
					dados.edit().putString("nome", edittext1.getText().toString()).commit();
					textview3.setText(dados.getString("nome", ""));
				}
			}
		});
		
		// Sending needs a name: an empty textview3 opens the name panel instead. For a named user
		// the list is refetched and the input cleared whether or not a message was sent.
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (textview3.getText().toString().equals("")) {
					linear5.setVisibility(View.VISIBLE);
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						Toast.makeText(PlaychatActivity.this, "Conversar em branco", Toast.LENGTH_SHORT).show();
					} else {
						try{
						// A fresh map per send with four keys: the text, the saved name, "img" set
						// to "vazio" and the send time.
						addchat = new HashMap<>();
						addchat.put("mensagem", edittext2.getText().toString());
						addchat.put("nome", dados.getString("nome", ""));
						addchat.put("img", "vazio");
						// Device local time at the tap, formatted as 24-hour, e.g. 14:05:09.
						data = Calendar.getInstance();
						addchat.put("horas", new SimpleDateFormat("HH:mm:ss").format(data.getTime()));
						chatenviar.setParams(addchat, 0);
						chatenviar.startRequestNetwork("POST", servidor + "chat.php", "get", _chatenviar_request_listener);
						// Any exception while building or starting the send is dropped here, and
						// the refetch and clearing below still run.
						listarequest.startRequestNetwork("GET", servidor + "apichat.php", "", _listarequest_request_listener);}catch(Exception _e){}
					}
					listarequest.startRequestNetwork("GET", servidor + "apichat.php", "", _listarequest_request_listener);
					edittext2.setText("");
				}
			}
		});
		
		_chatenviar_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
				listarequest.startRequestNetwork("GET", servidor + "apichat.php", "resposra", _listarequest_request_listener);
				timerloop = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listarequest.startRequestNetwork("GET", servidor + "apichat.php", "resposra", _listarequest_request_listener);
							}
						});
					}
				};
				// Each successful send schedules another task that repeats every 5000 ms on the
				// shared timer and refreshes the message list. Tasks from earlier sends keep
				// running until onDestroy cancels the timer, because timerloop is only overwritten.
				_timer.scheduleAtFixedRate(timerloop, 5000, 5000);
			}
			
			// A failed send is ignored and schedules no refresh task.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_listarequest_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The body must be a JSON array of objects, each parsed into a map. Gson reads
				// JSON numbers as Double, so a numeric value shown through toString reads like
				// 12.0.
				listchat = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				listview1.setAdapter(new Listview1Adapter(listchat));
				// The adapter holds this same list object, so reversing it in place reverses the
				// rows: a response [a, b, c] is shown as c, b, a.
				Collections.reverse(listchat);
                ((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
			
			// On a failed fetch the list already shown stays as it was.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_geral_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				geralmaps = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				// The response must be a non-empty array; an empty one makes get(0) throw
				// IndexOutOfBoundsException. A missing "share", "loop", "loop_t1" or "loop_t2" key
				// makes toString throw.
				shareText = geralmaps.get(0).get("share").toString();
				// Only the exact value "ativo" turns on the extra ad task; any other value leaves
				// only the tasks from admobInterstitial.
				if (geralmaps.get(0).get("loop").toString().equals("ativo")) {
					timerloop = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									admobInterstitial();
								}
							});
						}
					};
					// loop_t1 is the first delay and loop_t2 the period, both in ms; each is
					// parsed as a double and truncated, so "30000.0" gives 30000. A negative delay
					// or a period of zero or less makes scheduleAtFixedRate throw
					// IllegalArgumentException.
					_timer.scheduleAtFixedRate(timerloop, (int)(Double.parseDouble(geralmaps.get(0).get("loop_t1").toString())), (int)(Double.parseDouble(geralmaps.get(0).get("loop_t2").toString())));
					Toast.makeText(PlaychatActivity.this, "😁", Toast.LENGTH_SHORT).show();
				
					}
				}
					
					
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
	}
	
	/**
	 * Runs after initialize, so every listener passed below already exists when its request
	 * starts.
	 */
	private void initializeLogic() {
		textview2.setText(getIntent().getStringExtra("titulo"));
		// An empty saved name makes the send icon open the name panel instead of sending.
		textview3.setText(dados.getString("nome", ""));
		linear5.setVisibility(View.GONE);
		listarequest.startRequestNetwork("GET", servidor + "apichat.php", "chat", _listarequest_request_listener);
		geral.startRequestNetwork("GET", servidor + "geral.php", "geral", _geral_request_listener);
		// Each load of this page ends in onPageFinished, which adds another ad task.
		webview2.loadUrl(servidor + "onlinenochat.php");
		// The first ad is shown as soon as it loads, while admobInterstitial only schedules later
		// ones.
		primeiroInterstitial();
        admobInterstitial();
		// Checked on every creation of this screen, so the dialog returns each time notifications
		// are off.
		if (!areNotificationsEnabled()) {
			showNotificationPermissionDialog();
		}
	
	}

	/**
	 * Reports whether notifications are enabled for this app as a whole, not per channel.
	 */
	private boolean areNotificationsEnabled() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        return notificationManager.areNotificationsEnabled();
    }

	private void showNotificationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permissão de Notificação");
        builder.setMessage("Ativar notificações para receber atualizações de tudo que acontece na A Fazenda 15.");

        builder.setPositiveButton("Permitir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system notification settings for this package; nothing is switched on
                // until the user changes it there.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            }
        });

        // Declining only closes the dialog; since it cannot be cancelled, one of the two buttons
        // must be tapped.
        builder.setNegativeButton("Não Permitir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setCancelable(false); // A caixa de diálogo não pode ser fechada com um clique fora dela

        builder.show();
    }

    /**
     * Loads one interstitial and shows it from its load callback, then clears the field so the
     * same ad is not shown twice.
     */
    public void primeiroInterstitial(){
        
        
        AdRequest adRequest1 = new AdRequest.Builder().build();

InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY", adRequest1,
    new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // O objeto InterstitialAd é armazenado em uma propriedade para ser usada posteriormente.
            mInterstitialAd = interstitialAd;
            Log.i("FadeMove", "onAdLoaded");
            if (mInterstitialAd != null) {
                mInterstitialAd.show(PlaychatActivity.this);
                mInterstitialAd = null;
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // O anúncio não foi carregado.
            Log.d("FadeMove", loadAdError.toString());
            mInterstitialAd = null;
        }
    });

        
        // This check runs right after the asynchronous load begins, so it sees only what
        // mInterstitialAd held before the load.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        
    }

public void admobInterstitial(){
    // A finished page or a posted task can still call this after onDestroy cancelled the timer.
    if (isDestroyed()) return;
    tempo = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Criar e carregar o segundo anúncio intersticial
                    AdRequest adRequest2 = new AdRequest.Builder().build();
                    // The load is asynchronous, so this ad is shown from its callback; each ad is
                    // cleared once shown, so the check below never shows a used one again.
                    InterstitialAd.load(PlaychatActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ", adRequest2,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                Log.i("FadeMove", "onAdLoaded");
                                mInterstitialAd.show(PlaychatActivity.this);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d("FadeMove", loadAdError.toString());
                                mInterstitialAd = null;
                            }
                        });

                    // Exibir o segundo anúncio intersticial
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(PlaychatActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            });
        }
    };
    
    // Each call adds a new task that first runs after 100000 ms and then every 480000 ms, which is
    // 100 s and then 8 min. This method is called from initializeLogic and from every
    // onPageFinished of webview2, so tasks add up until onDestroy cancels the timer.
    _timer.scheduleAtFixedRate(tempo, 100000, 480000);
}



	
	/**
	 * Shows a page's fullscreen video by laying the given view over the whole window, and restores
	 * the UI flags and orientation when the page hides it.
	 */
	public class CustomWebClient extends WebChromeClient {
		/**
		 * This class keeps its own custom view and callback, separate from the activity's fields
		 * of the same names.
		 */
		private View mCustomView;
		private WebChromeClient.CustomViewCallback mCustomViewCallback;
		
		protected FrameLayout frame;
		
		private int mNextOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		 
		private int mOriginalSystemUiVisibility;
		public CustomWebClient() {}
		@Override
		public Bitmap getDefaultVideoPoster() {
			if (PlaychatActivity.this == null) {
				return null;
			}
			// The poster shown before a video plays is decoded from a fixed resource id through
			// the application's resources.
			return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
		}
		@Override
		public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback viewCallback) {
			// A show request while a view is already up hides the current one and drops the new
			// view, so at most one custom view is ever attached.
			if (mCustomView != null) {
				onHideCustomView();
				return;
			}
			mCustomView = paramView;
			// Saved so onHideCustomView can restore the exact UI flags in place before fullscreen.
			mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			
			// mNextOrientation is applied on show, and then portrait is stored so that
			// onHideCustomView applies portrait and resets the field to landscape.
			setRequestedOrientation(mNextOrientation);
			mNextOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			mCustomViewCallback = viewCallback;
			((FrameLayout) getWindow().getDecorView()).addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			getWindow().getDecorView().setSystemUiVisibility(3846);
		}
		
		@Override
		public void onHideCustomView() {
			((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
			this.mCustomView = null;
			getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
			setRequestedOrientation(this.mNextOrientation);
			this.mNextOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			// Tells the WebView the fullscreen view is gone; this needs a prior onShowCustomView,
			// because the callback is null otherwise.
			this.mCustomViewCallback.onCustomViewHidden();
			this.mCustomViewCallback = null;
		}
	}
	
	/**
	 * Feeds chat rows to listview1; getCount and getItem use the list passed in, which is the same
	 * object as listchat when set by the list listener.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// Positions serve as ids, so ids change whenever the list is replaced or reversed.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row is reused as is, and only a missing one is inflated, so each row's
			// three texts are always overwritten.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.listachat, null);
			}
			
			final TextView horas = _view.findViewById(R.id.horas);
			final TextView nome = _view.findViewById(R.id.nome);
			final TextView mensagem = _view.findViewById(R.id.mensagem);
			
			// Rows are read from the activity's listchat field rather than _data. Each message
			// map must carry "nome", "horas" and "mensagem"; a missing key makes toString throw.
			nome.setText(listchat.get(_position).get("nome").toString());
			horas.setText(listchat.get(_position).get("horas").toString());
			mensagem.setText(listchat.get(_position).get("mensagem").toString());
			
			return _view;
		}
	}
}
