/*
 * Runs the app's main screen. On creation it looks up the views and wires click handlers for the
 * content area and the navigation drawer. Once the read-storage permission step is settled, it
 * loads the home page into the WebView and fires a GET request whose result only shows a toast or
 * an error dialog. After four seconds it opens the next screen. Most handlers share one reused
 * Intent, nextIntent, and one reused AlertDialog.Builder, Exit, so whatever was set last before a
 * startActivity or show decides what happens. Tapping the image opens a picker whose reply
 * onActivityResult decodes into that image.
 */
package pw.dorvilin.rnaco.v1;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Request code for the image picker. The switch in onActivityResult matches on this same
	 * constant, so the launch and the reply must both use it.
	 */
	public final int REQ_CD_PROFILE = 101;
	/**
	 * Single timer thread for the delayed UI tasks in initializeLogic. onDestroy cancels it, which
	 * drops any task that has not run yet.
	 */
	private Timer _timer = new Timer();
	
	private String shareSubject = "";
	private String shareText = "";
	private ArrayList<String> mylist = new ArrayList<>();
	private ArrayList<String> otherList = new ArrayList<>();
	
	/**
	 * Shared by the drawer handlers, the dialog buttons and the delayed task. setClass swaps only
	 * the target component, so a data URI and ACTION_VIEW set by a Rate us or LMS tap stay on this
	 * intent for later starts.
	 */
	private Intent nextIntent = new Intent();
	/**
	 * Picker intent. Its image type and multi-select extra are added in initialize, before
	 * imageview1 can launch it.
	 */
	private Intent profile = new Intent(Intent.ACTION_GET_CONTENT);
	
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	
	private LinearLayout linear5;
	private ScrollView vscroll1;
	private Button button5;
	private TextView textview2aaa;
	private TextView textview1;
	private TextView bbb;
	private ImageView imageview1;
	private TextView textview2;
	private WebView webview4;
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_linear7;
	private ScrollView _drawer_vscroll1;
	private TextView _drawer_textview2;
	private LinearLayout _drawer_linear6;
	private LinearLayout _drawer_linearhome;
	private LinearLayout _drawer_linear11aboutus;
	private LinearLayout _drawer_linear7clientsportal;
	private LinearLayout _drawer_linear9contactus;
	private LinearLayout _drawer_linear12developer;
	private LinearLayout _drawer_linear14conactdev;
	private LinearLayout _drawer_linear13share;
	private LinearLayout _drawer_linear10exit;
	private LinearLayout _drawer_linear8lms;
	private ImageView _drawer_imageview4;
	private TextView _drawer_home;
	private ImageView _drawer_imageview7;
	private TextView _drawer_aboutus;
	private ImageView _drawer_imageview3;
	private TextView _drawer_clientsportal;
	private ImageView _drawer_imageview5;
	private TextView _drawer_contactus;
	private ImageView _drawer_imageview8;
	private TextView _drawer_developer;
	private ImageView _drawer_imageview10;
	private TextView _drawer_contactdev;
	private ImageView _drawer_imageview9;
	private TextView _drawer_shareapp;
	private ImageView _drawer_imageview6;
	private TextView _drawer_exit;
	private ImageView _drawer_imageview11;
	private TextView _drawer_textview3;
	private ImageView _drawer_imageview12;
	
	/**
	 * One builder reused by every dialog here. Each caller sets title, message and buttons before
	 * create(). A button that a caller does not set keeps the label and listener an earlier caller
	 * gave it.
	 */
	private AlertDialog.Builder Exit;
	private Vibrator vibrator;
	private RequestNetwork net;
	/**
	 * Holds the most recently scheduled task. initializeLogic overwrites it after scheduling the
	 * first one, and the Timer keeps its own reference to that task.
	 */
	private TimerTask timer;
	
	private RequestNetwork.RequestListener _net_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		// Must run before initializeLogic, which uses webview4, net, linear5 and the request
		// listener that are assigned here.
		initialize();
		// If the permission is already granted, the startup logic runs now. Otherwise it waits for
		// the permission callback below, matched by request code 1000.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			initializeLogic();
		}
		else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(final int _requestCode, final String[] _permissions, final int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// This runs initializeLogic whether or not the grant was given. The request code must
		// match the 1000 passed in onCreate.
		if (_requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize() {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				onBackPressed();
			}
		});
		_drawer = findViewById(R.id._drawer);
		// Both description strings reuse app_name. They serve only as the accessibility text for
		// opening and closing the drawer.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(MainActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		// Sets the toolbar indicator to match whether the drawer is open at this moment.
		_toggle.syncState();
		
		// Drawer views are looked up inside _nav_view because ids such as vscroll1 and textview2
		// also exist in the main layout. An activity-wide lookup there could return the
		// main-content view instead.
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		
		linear5 = findViewById(R.id.linear5);
		vscroll1 = findViewById(R.id.vscroll1);
		button5 = findViewById(R.id.button5);
		textview2aaa = findViewById(R.id.textview2aaa);
		textview1 = findViewById(R.id.textview1);
		bbb = findViewById(R.id.bbb);
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		webview4 = findViewById(R.id.webview4);
		// JavaScript and zoom are enabled here, before any page loads. Pages are only loaded
		// later, by initializeLogic and button5.
		webview4.getSettings().setJavaScriptEnabled(true);
		webview4.getSettings().setSupportZoom(true);
		_drawer_linear1 = _nav_view.findViewById(R.id.linear1);
		_drawer_linear7 = _nav_view.findViewById(R.id.linear7);
		_drawer_vscroll1 = _nav_view.findViewById(R.id.vscroll1);
		_drawer_textview2 = _nav_view.findViewById(R.id.textview2);
		_drawer_linear6 = _nav_view.findViewById(R.id.linear6);
		_drawer_linearhome = _nav_view.findViewById(R.id.linearhome);
		_drawer_linear11aboutus = _nav_view.findViewById(R.id.linear11aboutus);
		_drawer_linear7clientsportal = _nav_view.findViewById(R.id.linear7clientsportal);
		_drawer_linear9contactus = _nav_view.findViewById(R.id.linear9contactus);
		_drawer_linear12developer = _nav_view.findViewById(R.id.linear12developer);
		_drawer_linear14conactdev = _nav_view.findViewById(R.id.linear14conactdev);
		_drawer_linear13share = _nav_view.findViewById(R.id.linear13share);
		_drawer_linear10exit = _nav_view.findViewById(R.id.linear10exit);
		_drawer_linear8lms = _nav_view.findViewById(R.id.linear8lms);
		_drawer_imageview4 = _nav_view.findViewById(R.id.imageview4);
		_drawer_home = _nav_view.findViewById(R.id.home);
		_drawer_imageview7 = _nav_view.findViewById(R.id.imageview7);
		_drawer_aboutus = _nav_view.findViewById(R.id.aboutus);
		_drawer_imageview3 = _nav_view.findViewById(R.id.imageview3);
		_drawer_clientsportal = _nav_view.findViewById(R.id.clientsportal);
		_drawer_imageview5 = _nav_view.findViewById(R.id.imageview5);
		_drawer_contactus = _nav_view.findViewById(R.id.contactus);
		_drawer_imageview8 = _nav_view.findViewById(R.id.imageview8);
		_drawer_developer = _nav_view.findViewById(R.id.developer);
		_drawer_imageview10 = _nav_view.findViewById(R.id.imageview10);
		_drawer_contactdev = _nav_view.findViewById(R.id.contactdev);
		_drawer_imageview9 = _nav_view.findViewById(R.id.imageview9);
		_drawer_shareapp = _nav_view.findViewById(R.id.shareapp);
		_drawer_imageview6 = _nav_view.findViewById(R.id.imageview6);
		_drawer_exit = _nav_view.findViewById(R.id.exit);
		_drawer_imageview11 = _nav_view.findViewById(R.id.imageview11);
		_drawer_textview3 = _nav_view.findViewById(R.id.textview3);
		_drawer_imageview12 = _nav_view.findViewById(R.id.imageview12);
		Exit = new AlertDialog.Builder(this);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		net = new RequestNetwork(this);
		// Limits the picker to images and lets the user choose several. onActivityResult handles
		// both the multi-item ClipData reply and the single-URI reply.
		profile.setType("image/*");
		profile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		
		// Switches the WebView to the hosting page, shows a short notice and changes the activity
		// title. The user stays on this screen.
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webview4.loadUrl("https://hosting.example/linux-cloud-website-hosting/");
				SketchwareUtil.showMessage(getApplicationContext(), "Loading.....");
				setTitle("Linux Web Hosting");
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The picker's reply comes back through onActivityResult under REQ_CD_PROFILE.
				startActivityForResult(profile, REQ_CD_PROFILE);
			}
		});
		
		// Installing a WebViewClient keeps links the user follows inside this WebView instead of
		// handing them to a browser. Both callbacks only defer to the default behaviour.
		webview4.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
				
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		// Receives the result of the GET started in initializeLogic. Neither callback reads its
		// arguments; only success or failure matters.
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "Connected");
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Yes starts a new MainActivity without finishing this one. The new instance runs
				// onCreate again and, with the permission granted, sends the request again.
				Exit.setTitle("Network Error");
				Exit.setMessage("Check your internet connection ");
				Exit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						nextIntent.setClass(getApplicationContext(), MainActivity.class);
						startActivity(nextIntent);
					}
				});
				Exit.create().show();
			}
		};
		
		// Each drawer row and its label text carry the same handler, so both tap targets behave
		// alike. The screen entries start their target and finish this activity, so Back does not
		// return here.
		_drawer_linearhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Home relaunches MainActivity itself, so onCreate and the whole startup sequence,
				// including the four-second delayed start, run again.
				nextIntent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_linear11aboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), AboutusActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_linear7clientsportal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), ControlpanelActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_linear9contactus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), ContactusActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_linear12developer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), DeveloperActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_linear14conactdev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), ContactdeveloperActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_linear13share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Subject and body are read from textview2aaa and bbb as they show at tap time.
				// createChooser makes the user pick a target each time.
				shareSubject = textview2aaa.getText().toString();
				shareText = bbb.getText().toString();
				            Intent share = new Intent(Intent.ACTION_SEND);
				            share.setType("text/plain");
				            share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				            share.putExtra(Intent.EXTRA_TEXT, shareText);
				            startActivity(Intent.createChooser(share, "Share using"));
			}
		});
		
		// Yes ends this activity. Cancel replaces it with a fresh MainActivity. Rate us opens the
		// store page and leaves this screen open.
		_drawer_linear10exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Exit.setTitle("Exit");
				Exit.setMessage("Are you sure you want to Exit ");
				Exit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				Exit.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						nextIntent.setClass(getApplicationContext(), MainActivity.class);
						startActivity(nextIntent);
						finish();
					}
				});
				Exit.setNeutralButton("Rate us!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// drop any explicit target so the link opens in a viewer
						nextIntent.setComponent(null);
						nextIntent.setData(Uri.parse("https://store.example/app"));
						nextIntent.setAction(Intent.ACTION_VIEW);
						startActivity(nextIntent);
					}
				});
				Exit.create().show();
			}
		});
		
		// Opens the LMS address in whatever app handles web links. Unlike the screen entries, this
		// one does not finish MainActivity.
		_drawer_linear8lms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setComponent(null);
				nextIntent.setData(Uri.parse("https://lms.example"));
				nextIntent.setAction(Intent.ACTION_VIEW);
				startActivity(nextIntent);
			}
		});
		
		// The label handlers below mirror the row handlers above, except for sharing, which takes
		// different text.
		_drawer_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_aboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), AboutusActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_clientsportal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), ControlpanelActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_contactus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), ContactusActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_developer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), DeveloperActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_contactdev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), ContactdeveloperActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		_drawer_shareapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This share sends textview1 as the subject and an empty body. The share row above
				// uses textview2aaa and bbb instead.
				shareSubject = textview1.getText().toString();
				shareText = "";
				            Intent share = new Intent(Intent.ACTION_SEND);
				            share.setType("text/plain");
				            share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				            share.putExtra(Intent.EXTRA_TEXT, shareText);
				            startActivity(Intent.createChooser(share, "Share using"));
			}
		});
		
		_drawer_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Exit.setTitle("Exit");
				Exit.setMessage("Are you sure you want to Exit ");
				Exit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				Exit.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						nextIntent.setClass(getApplicationContext(), MainActivity.class);
						startActivity(nextIntent);
						finish();
					}
				});
				Exit.setNeutralButton("Rate us!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						nextIntent.setComponent(null);
						nextIntent.setData(Uri.parse("https://store.example/app"));
						nextIntent.setAction(Intent.ACTION_VIEW);
						startActivity(nextIntent);
					}
				});
				Exit.create().show();
			}
		});
	}
	
	private void initializeLogic() {
		webview4.loadUrl("https://hosting.example");
		net.startRequestNetwork("GET", "https://hosting.example", "", _net_request_listener);
		// Timer tasks run on the timer's background thread, so each one posts its view change to
		// the UI thread through runOnUiThread.
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						linear5.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		// A delay of 0 shows linear5 almost at once, still posted through the timer thread.
		_timer.schedule(timer, 0);
		// Fires after 4000 ms. It starts whatever nextIntent targets at that moment, then hides
		// linear5.
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startActivity(nextIntent);
						linear5.setVisibility(View.GONE);
					}
				});
			}
		};
		_timer.schedule(timer, 4000);
		// Runs on the main thread right after scheduling, well before the 4000 ms task. So by
		// default the delayed start opens RnaActivity. A drawer or dialog tap within those four
		// seconds changes the target first, and finishing this activity cancels the task through
		// onDestroy.
		nextIntent.setClass(getApplicationContext(), RnaActivity.class);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_PROFILE:
			// A cancelled picker returns a code other than RESULT_OK and leaves the image
			// unchanged.
			if (_resultCode == Activity.RESULT_OK) {
				// A multi-select reply puts its URIs in ClipData, while a single pick arrives
				// through getData. Only one of the two branches fills the list.
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				// Only the first chosen path is shown, with 1024 by 1024 passed to FileUtil as the
				// requested size. If three images are picked, the second and third paths are
				// ignored.
				imageview1.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(_filePath.get(0), 1024, 1024));
			}
			break;
			default:
			break;
		}
	}
	
	/**
	 * Back never finishes the activity directly. It opens a confirmation dialog where Yes
	 * finishes, No replaces this screen with a fresh MainActivity, and Rate us opens the store
	 * link. The toolbar navigation listener set in initialize also routes here.
	 */
	@Override
	public void onBackPressed() {
		Exit.setTitle("Exit App!");
		Exit.setMessage("Are you sure you want to Exit ?");
		Exit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				finish();
			}
		});
		Exit.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				nextIntent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		Exit.setNeutralButton("Rate us!", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				nextIntent.setComponent(null);
				nextIntent.setData(Uri.parse("https://store.example/app"));
				nextIntent.setAction(Intent.ACTION_VIEW);
				startActivity(nextIntent);
			}
		});
		Exit.setNeutralButton("Rate us!", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				nextIntent.setComponent(null);
				nextIntent.setData(Uri.parse("https://store.example/app"));
				nextIntent.setAction(Intent.ACTION_VIEW);
				startActivity(nextIntent);
			}
		});
		Exit.create().show();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPostCreate(Bundle _savedInstanceState) {
		super.onPostCreate(_savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling discards the pending four-second task, so a destroyed screen will not start
		// RnaActivity later. It also lets the timer thread end.
		_timer.cancel();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills the array with {x, y} measured from the window, not the
		// screen. This method returns the x value.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Same lookup as getLocationX, but returns the y value.
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// nextInt(n) yields 0 to n-1, so adding _min gives an inclusive range. For 3 and 5,
		// nextInt(3) yields 0 to 2, which becomes 3 to 5. If _max is below _min, the bound is zero
		// or negative and Random throws IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions whose value is false, left over from unchecked
		// items, so only true entries are copied. Keys are list positions returned as doubles:
		// checked rows 0 and 4 give [0.0, 4.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the current display density. For example, 16 dp at density
		// 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width of the available display area in pixels, taken from the current resources' display
		// metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
