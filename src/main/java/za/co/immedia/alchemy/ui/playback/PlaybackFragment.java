/*
 * Shows the player bar for live radio stations and podcasts and drives a bound media player
 * service from it. Station lists arrive as JSON through web-socket broadcasts, or through
 * presenter polling while the socket is down. They are stored in multiStreamResponses, one station
 * is picked by the saved id, and setMultiStreamMetaData writes that station's item into the shared
 * RewindPlaybackState singleton, which then feeds the title text, the notification and
 * startPlayback. Playback broadcasts and player listener callbacks switch the button animation and
 * time analytics events through a stored start time. Audio focus losses stop playback and a later
 * gain restarts it once. onCreate injects the presenter, onViewCreated creates settingsHelper,
 * onStart registers receivers and binds the service, and onStop unregisters the socket receivers.
 */
package za.co.immedia.alchemy.ui.playback;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.utils.AppNameHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.MultiStreamAdapter;
import za.co.immedia.alchemy.databinding.FragmentPlaybackBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PlaybackModule;
import za.co.immedia.alchemy.di.interfaces.DaggerPlaybackComponent;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.Utility;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.ui.FontType;
import za.co.immedia.alchemy.utils.ui.TypefaceUtil;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.utils.FabrikConnectivityManager;
import za.co.immedia.helperkit.utils.Settings;

public class PlaybackFragment extends BaseFragment implements PlaybackView, RewindPlayerStateListener {

	public static final String TAG = "PlaybackFragment";

	/**
	 * getCompositeSubscription takes a fresh instance from this provider whenever the cached one
	 * is missing or already unsubscribed.
	 */
	@Inject
	Provider<CompositeSubscription> compositeSubscriptionProvider;

	@Inject
	PlaybackPresenter playbackPresenter;
	private FragmentPlaybackBinding binding;
	private OnFragmentInteractionListener onFragmentInteractionListener;
	/**
	 * Set true by both transient focus losses and false by a permanent loss; on focus gain it is
	 * only logged.
	 */
	private boolean isLossTransient = false;
	/**
	 * Drives the play button toggle: startPlayback and startPlayingAnimation set it true and
	 * stopPlayingAnimation sets it false.
	 */
	private boolean isPlaying = false;
	private String podcastId;
	/**
	 * When false, as for podcasts, startPlayingAnimation shows the scrubber view and a clearing
	 * stop hides it again; for live streams both are skipped.
	 */
	private boolean isLiveStream;
	private BottomSheetBehavior<?> bottomSheetBehavior;
	private RewindMediaPlayerService rewindMediaPlayerService;
	private Intent rewindPlayerIntent;
	private DefaultTimeBar    defaultTimeBar;
	/**
	 * When true at a focus gain that owes no restart, the music volume is raised three steps and
	 * the flag is reset.
	 */
	private boolean isVolumeLow = false;
	/**
	 * Holds the result of bindService and guards startService so binding happens once; a service
	 * disconnect resets it so the next onStart binds again.
	 */
	private boolean rewindServiceBound = false;
	private boolean wasStopped = true;
	private boolean playbackReceiverRegistered = false;
	private CompositeSubscription compositeSubscription;
	private SettingsHelper        settingsHelper;
	/**
	 * One entry per station, each holding its own item list; entry 0 is the fallback station for
	 * getValidStream and for the text defaults.
	 */
	private List<MultiStreamResponse> multiStreamResponses;
	/**
	 * Items of the station chosen for playback; checkForStreamData and trackMediaEvent use index 1
	 * when it holds more than one item.
	 */
	private List<LiveStreamResponse>  liveStreamResponses;
	/**
	 * Non-null exactly while the disconnected-socket polling loop is active or paused by onStop.
	 */
	private Handler                   handler;

	/**
	 * Stores "start_time" in milliseconds for playback timing; 0 means no timing is running.
	 */
	private Settings settings;
	/**
	 * Polls the live stream every 60 s while the socket is disconnected. A connect removes the
	 * queued callback and nulls `handler`, which ends the loop; onStop pauses it and onStart goes on.
	 */
	private final Runnable fetchLiveStreamRunnable = new Runnable() {
		@Override
		public void run() {
			if (playbackPresenter != null) {
				playbackPresenter.fetchLiveStream();
				if (handler != null) {
					handler.postDelayed(fetchLiveStreamRunnable,
							Constants.LIVE_SONG_INFORMATION_POLLING_FREQUENCY_IN_MILLISECONDS);
				}
			}
		}
	};
	// region Broadcast Receivers
	private final BroadcastReceiver webSocketLiveStreamBroadcastReceiver = new BroadcastReceiver() {
		// Turns a live-stream broadcast into the station list, the station picker and the shown
		// title. Each early return keeps the earlier list and text unchanged.
		@Override public void onReceive(Context context, Intent intent) {
			// A null action passes this check; only a non-empty action other than the live-stream
			// action returns early.
			final String action = intent.getAction();
			if (action != null && (TextUtils.isEmpty(action)
					|| !action.equals(WebSocketService.ACTION_LIVE_STREAM_RECEIVED)))
				return;
			String liveStreamResponse = intent.getStringExtra(WebSocketService.EXTRA_LIVE_STREAM_RESPONSE);
			if (TextUtils.isEmpty(liveStreamResponse))
				return;
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// MultiStreamResponse objects and not plain maps.
			TypeToken<List<MultiStreamResponse>> arrayListTypeToken = new TypeToken<List<MultiStreamResponse>>() {
			};
			List<MultiStreamResponse> parsedResponses;
			try {
				parsedResponses = gson.fromJson(liveStreamResponse, arrayListTypeToken.getType());
			} catch (JsonParseException e) {
				Timber.e(e);
				return;
			}
			if (parsedResponses == null || parsedResponses.isEmpty())
				return;
			multiStreamResponses = parsedResponses;
			// The picker is built only for more than one station; setMultiStreamResponses also
			// refreshes the text. With a single station only the lines below run.
			if (multiStreamResponses.size() > 1) {
				setMultiStreamResponses(multiStreamResponses);
			}
			// Except while a podcast is the shared stream type, the saved station's first item is
			// written into the shared state and shown.
			if (RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.PODCAST) {
				List<LiveStreamResponse> streamList = getValidStream(settingsHelper.getSavedStreamId());
				setPlaybackLiveStreamInformation(setMultiStreamMetaData(streamList, true, 0));
			}
		}
	};
	private final BroadcastReceiver playbackBroadcastReceiver = new BroadcastReceiver() {
		// Maps each playback action to the button state and an analytics event. A pause passes
		// false so a podcast scrubber stays visible, while a stop passes true and hides it.
		// Resumed and started share one branch.
		@Override public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action == null) {
				return;
			}
			switch (action) {
				case Constants.ACTION_PAUSE:
					stopPlayingAnimation(false);
					if (analyticsTracker != null) {
						analyticsTracker.sendEventAudioLiveStop();
					}
					break;
				case Constants.ACTION_RESUMED:
				case Constants.ACTION_PLAYBACK_STARTED:
					startPlayingAnimation();
					if (analyticsTracker != null) {
						analyticsTracker.sendEventAudioLiveStart();
					}
					break;
				case Constants.ACTION_STOP:
					stopPlayingAnimation(true);
					if (analyticsTracker != null) {
						analyticsTracker.sendEventAudioLiveStop();
					}
					break;
			}
		}
	};
	private final BroadcastReceiver webSocketConnectionStatusBroadcastReceiver = new BroadcastReceiver() {
		// Ends the polling loop when the socket reports connected and starts it once when it
		// reports disconnected.
		@Override public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action != null && (TextUtils.isEmpty(action)
					|| !action.equals(WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS)))
				return;
			// A missing extra defaults to false, which counts as disconnected and starts polling.
			boolean isConnected = intent.getBooleanExtra(WebSocketService.EXTRA_WEB_SOCKET_CONNECTION_STATUS, false);
			Timber.d("%s", String.valueOf(isConnected));
			if (isConnected) {
				if (handler != null) {
					handler.removeCallbacks(fetchLiveStreamRunnable);
				}
				// Nulling the handler both stops the runnable from posting itself again and lets a
				// later disconnect start a new loop.
				handler = null;
			} else {
				// Poll the live stream while the socket is disconnected
				if (handler == null) {
					handler = new Handler();
					// The first poll runs after 250 ms, and each later one after the polling
					// interval.
					handler.postDelayed(fetchLiveStreamRunnable, 250);
				}
			}
		}
	};
	private AudioManager audioManager;

	// endregion
	// region Service connection
	private final ServiceConnection mediaPlayerServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(final ComponentName className, final IBinder service) {
			RewindMediaPlayerService.MediaPlayerServiceBinder binder = (RewindMediaPlayerService
					.MediaPlayerServiceBinder) service;
			rewindMediaPlayerService = binder.getService();
		}
		@Override
		public void onServiceDisconnected(final ComponentName className) {
			// Clearing the bound flag lets the next onStart bind again through startService.
			rewindMediaPlayerService = null;
			rewindServiceBound = false;
		}
	};
	private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener =
			new AudioManager.OnAudioFocusChangeListener() {
				// Stops playback on any focus loss and marks a restart as owed; on gain it
				// restarts once or restores volume.
				@Override public void onAudioFocusChange(int focusChange) {
					switch (focusChange) {
						case AudioManager.AUDIOFOCUS_GAIN:
							Timber.i("AUDIOFOCUS_GAIN");
							// The gain branch acts only when focus is requested again and the
							// request returns true.
							if (Utils.requestAudioFocus(getContext(), this)) {
								Utils.forceMusicStop(getContext(), Constants.SERVICE_CMD, Constants.CMD_NAME, Constants.CMD_STOP);
								// wasStopped is false only when a focus loss stopped playback, so
								// only that case restarts the stream, once.
								if (!wasStopped) {
									Timber.i("AUDIOFOCUS_GAIN was not stopped");
									if (rewindMediaPlayerService != null) {
										rewindMediaPlayerService.startPlayback(RewindPlaybackState.getInstance());
										wasStopped = true;
									}
								} else {
									if (isVolumeLow && audioManager != null) {
										// Three ADJUST_RAISE calls raise the music stream by three
										// steps, each showing the system volume UI.
										audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
										audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
										audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
										isVolumeLow = false;
									}
									if (isLossTransient) {
										Timber.i("AUDIOFOCUS_GAIN isLossTransient");
									}
								}
							}
							break;
						case AudioManager.AUDIOFOCUS_LOSS:
							Timber.i("AUDIOFOCUS_LOSS");
							// On a permanent loss focus is released, and only when that returns
							// granted is playback stopped and a restart marked owed by clearing
							// wasStopped.
							if (Utils.releaseAudioFocus(getActivity(), onAudioFocusChangeListener) == AudioManager
									.AUDIOFOCUS_REQUEST_GRANTED) {
								wasStopped = false;
								isLossTransient = false;
								stopPlayback();
							}
							break;

						// Lost focus for a short time, stop playback
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
							Timber.i("AUDIOFOCUS_LOSS_TRANSIENT");
							// Only a PLAYING stream is stopped, so a paused or idle stream does
							// not become an owed restart.
							if (RewindPlaybackState.getInstance().getStreamState() != null) {
								if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {
									stopPlayback();
									wasStopped = false;
									isLossTransient = true;
								}
							}
							break;
						// Lost focus for a short time with ducking allowed, playback is stopped as well
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
							Timber.i("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

							// The manager is fetched lazily here because the gain branch needs it
							// to raise the volume; without a context it stays null and the gain
							// branch skips the volume step.
							if (audioManager == null && getContext() != null) {
								audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
							}
							if (RewindPlaybackState.getInstance().getStreamState() != null) {
								if (RewindPlaybackState.getInstance().getStreamState() ==
										RewindPlaybackState.RewindState.PLAYING) {
									stopPlayback();
									wasStopped = false;
									isLossTransient = true;
								}
							}
							break;
						default:
							break;
					}
				}
			};

	/**
	 * Takes no arguments; all state comes from injection and later lifecycle calls.
	 */
	public static PlaybackFragment newInstance() {
		return new PlaybackFragment();
	}

	@Override
	public CompositeSubscription getCompositeSubscription() {
		// An unsubscribed RxJava CompositeSubscription unsubscribes anything added to it at once,
		// so a used-up instance is replaced before returning.
		if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
			compositeSubscription = compositeSubscriptionProvider.get();
		}
		return compositeSubscription;
	}

	/**
	 * Update title of player control view when playback information is changed
	 *
	 * @param playbackState RewindPlaybackState
	 */
	@Override public void setPlaybackLiveStreamInformation(RewindPlaybackState playbackState) {
		try {
			// The advert title is read from the singleton and the artist from the argument; every
			// caller here passes the singleton, so both come from the same object.
			if (playbackState != null && playbackState.getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
				setLiveStreamText(RewindPlaybackState.StreamType.ADVERT,
						RewindPlaybackState.getInstance().getAdvertTitle(), playbackState.getAdvertArtist());

			} else if (playbackState != null && playbackState.getStreamType() == RewindPlaybackState.StreamType.PODCAST) {
				// A paused podcast moves the scrubber to its stored position; defaultTimeBar is
				// null until initialiseScrubber has run, and the exception that then follows is
				// caught below.
				if (playbackState.getStreamState() == RewindPlaybackState.RewindState.PAUSED) {
					defaultTimeBar.setPosition(playbackState.getPlaybackPosition());
				}
				if(playbackState.getPodcastTitle() != null){
					setLiveStreamText(RewindPlaybackState.StreamType.PODCAST, playbackState.getPodcastTitle(),
							playbackState.getPodcastArtist());
				} else if (liveStreamResponses != null) {
					setLiveStreamText(RewindPlaybackState.StreamType.PODCAST, liveStreamResponses.get(0)
							.getMetadata().getTitle(), liveStreamResponses.get(0).getMetadata().getArtist());
				}
			} else {
				// Live and null states hide the scrubber and use the state's title, or else the
				// first station's first item.
				binding.playerControlView.setVisibility(View.GONE);
				if(playbackState != null && playbackState.getPodcastTitle() != null){
					setLiveStreamText(RewindPlaybackState.StreamType.LIVESTREAM, playbackState.getPodcastTitle(),
							playbackState.getPodcastArtist());
				}
				else if (multiStreamResponses != null) {
					setLiveStreamText(RewindPlaybackState.StreamType.LIVESTREAM, multiStreamResponses.get(0).getLiveStreamResponseList().get(0)
							.getMetadata().getTitle(), multiStreamResponses.get(0).getLiveStreamResponseList
							().get(0).getMetadata().getArtist());
					// In that fallback the first item is also written into the shared state and
					// passed to the service, and the notification is rebuilt; this needs the
					// service to be bound.
					rewindMediaPlayerService.setRewindObject(setMultiStreamMetaData(multiStreamResponses.get(0).getLiveStreamResponseList(),
							true, 0));
					rewindMediaPlayerService.buildNotification();
				}

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the requested station with the given ID else default
	 * back to the first stream in the List.
	 *
	 * @param savedStreamId String - ID of the stream identifying the station
	 *                      chosen by the listener
	 * @return List of stream response objects
	 */
	private List<LiveStreamResponse> getValidStream(String savedStreamId) {
		// Defaults to the first station's list, so multiStreamResponses must hold at least one
		// entry before this is called.
		List<LiveStreamResponse> streamData = multiStreamResponses.get(0).getLiveStreamResponseList();
		if (multiStreamResponses != null && !TextUtils.isEmpty(savedStreamId)) {
			for (MultiStreamResponse response : multiStreamResponses) {
				// The first station whose id matches, ignoring case, wins; with stations "a" and
				// "b" and saved id "B", the list of "b" is returned. An id matching none keeps the
				// default.
				if (response.getId().equalsIgnoreCase(savedStreamId)) {
					streamData = response.getLiveStreamResponseList();
					break;
				}
			}
		}
		return streamData;
	}

	/**
	 * Set title and artist to player info section
	 * @param streamType type of stream, selects the label shown before the title
	 * @param title      title
	 * @param artist     artist
	 */

	private void setLiveStreamText(RewindPlaybackState.StreamType streamType, String title, String artist) {
		// getString needs an attached fragment, and broadcasts or player callbacks can arrive
		// while it is detached.
		if (!isAdded()) {
			return;
		}
		// Joins a type label, title, the "by" label and artist with single spaces; a null title or
		// artist appears as "null".
		String textToShow = String.format("%s %s %s %s",
				streamType == RewindPlaybackState.StreamType.ADVERT ? getString(R.string.playback_advert) :
						streamType == RewindPlaybackState.StreamType.PODCAST ? getString(R.string.playback_rewind) :
								getString(R.string.playback_on_air), title, getString(R.string.playback_by), artist);
		binding.streamTitleTextView.setText(textToShow);
	}

	@Override public void onResume() {
		super.onResume();
		// Registering here routes the player's start, stop, pause and resume callbacks to this
		// fragment while it is visible.
		RewindMediaPlayerJ.getInstance().setPlayerStateListenerPlayback(this);
		// Without a network the start icon is always shown, whatever the shared state says.
		if (FabrikConnectivityManager.isNetworkAvailable(getApplicationContext())) {
			if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {
				startPlayingAnimation();
			} else {
				stopPlayingAnimation(false);
			}
		} else {
			stopPlayingAnimation(false);
		}
		setPlaybackLiveStreamInformation(RewindPlaybackState.getInstance());
	}

	/**
	 * Sets the response from the WebSocket connection.
	 *
	 * @param multiStreamResponses List of Stream Response objects
	 */
	@Override
	public void setMultiStreamResponses(List<MultiStreamResponse> multiStreamResponses) {
		this.multiStreamResponses = multiStreamResponses;
		// The shown text is refreshed from the saved station before the picker is built.
		setPlaybackLiveStreamInformation(setMultiStreamMetaData(getValidStream(settingsHelper.getSavedStreamId()), true, 0));
		if (multiStreamResponses.size() > 1) {
			String selectedStreamId;
			// The highlighted station is the saved one, or the first station when nothing is
			// saved.
			if (TextUtils.isEmpty(settingsHelper.getSavedStreamId())) {
				selectedStreamId = multiStreamResponses.get(0).getId();
			} else {
				selectedStreamId = settingsHelper.getSavedStreamId();
			}
			final MultiStreamAdapter adapter = new MultiStreamAdapter(multiStreamResponses);
			adapter.setSelectedStreamBackground(selectedStreamId);
			// A station click collapses the sheet, broadcasts a stop if something is playing or
			// paused, and saves and highlights the choice. It then fetches live data and plays
			// item 0 of that station as live.
			adapter.setStreamClickedListener((streamResponse, streamId) -> {
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				RewindPlaybackState state = RewindPlaybackState.getInstance();
				if (state.getStreamState() == RewindPlaybackState.RewindState.PLAYING ||
						state.getStreamState() == RewindPlaybackState.RewindState.PAUSED) {
					sendBroadcast(new Intent(Constants.ACTION_PLAYBACK_STOPPED));
				}
				settingsHelper.setSelectedStream(streamId);
				adapter.setSelectedStreamBackground(streamId);
				playbackPresenter.fetchLiveStream();
				liveStreamResponses = streamResponse;
				startPlayback(streamResponse, true, 0);
			});
			binding.recyclerView.setAdapter(adapter);
		}
		// Expand bottom sheet on first boot if there is more than 1 stream
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("BOOT_PREF",
				Context.MODE_PRIVATE);
		// "firstboot" defaults to true and is cleared only once more than one station is seen, so
		// a single-station launch keeps it for a later one. It is cleared even when the sheet
		// behavior has not been created yet.
		if (prefs.getBoolean("firstboot", true)) {
			if (multiStreamResponses.size() > 1) {
				if (bottomSheetBehavior != null) {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
				prefs.edit().putBoolean("firstboot", false).apply();
			}
		}
	}

	@Override public void initialiseBottomSheet() {
		// Created once from rootLayout; BottomSheetBehavior.from throws IllegalArgumentException
		// when that view's parent is not a CoordinatorLayout.
		if (bottomSheetBehavior == null) {
			bottomSheetBehavior = BottomSheetBehavior.from(binding.rootLayout);
		}
	}

	@Override
	public void hideExpandedBottomSheet() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must finish first, since the presenter and subscription provider are used from
		// here on; analyticsTracker is handed to the playback module.
		DaggerPlaybackComponent
				.builder()
				.alchemyComponent(App.getInstance().getComponent())
				.alchemyModule(new AlchemyModule(getActivity()))
				.playbackModule(new PlaybackModule(this, analyticsTracker))
				.build()
				.inject(this);
		// Focus is requested when the fragment is created, before any playback starts.
		Utils.requestAudioFocus(getApplicationContext(), onAudioFocusChangeListener);
		settings = new Settings(getContext());
		// Resetting the start time means no elapsed time from an earlier session is ever reported.
		settings.setLong("start_time", 0L);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentPlaybackBinding.inflate(inflater, container, false);
		return binding
				.getRoot();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupPlayerControlView();
		// The first live-stream fetch runs here; later updates come from broadcasts or polling.
		playbackPresenter.fetchLiveStream();
		Animation inAnimation = AnimationUtils.loadAnimation(getActivity(),
				android.R.anim.slide_in_left);
		Animation outAnimation = AnimationUtils.loadAnimation(getActivity(),
				android.R.anim.slide_out_right);
		binding.playbackTextSwitcher.setInAnimation(inAnimation);
		binding.playbackTextSwitcher.setOutAnimation(outAnimation);
		binding.playbackButton.setOnClickListener(v -> {
			if (!isPlaying) {
				if (FabrikConnectivityManager.isNetworkAvailable(getApplicationContext())) {
					// A paused stream resumes in place. Otherwise the saved station's (else the
					// first station's) first item starts.
					if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PAUSED) {
						resumePodcastPlayback();
					} else {
						if (multiStreamResponses != null && multiStreamResponses.size() > 0) {
							liveStreamResponses = getValidStream(settingsHelper.getSavedStreamId());
							startPlayback(liveStreamResponses, true, 0);
						}
					}
				} else {
					Toast.makeText(getContext(), R.string.network_connectivity_error, Toast.LENGTH_SHORT).show();
				}
			} else {
				stopPlayback();
			}
		});
		// Receivers registered in onStart read settingsHelper, and onStart runs after this method.
		settingsHelper = new SettingsHelper(getContext(), new Gson());
	}

	/**
	 * Paints this group and each nested LinearLayout, FrameLayout, RelativeLayout or
	 * ConstraintLayout in the primary colour, recursing at any depth; other child views keep their
	 * own backgrounds.
	 */
	private void setPlayerControlViewBackground(ViewGroup player) {
		final int colorPrimary = getColor(R.color.colorPrimary);
		player.setBackground(new ColorDrawable(colorPrimary));
		for (int i = 0; i < player.getChildCount(); ++i) {
			View nextChild = player.getChildAt(i);
			if (nextChild instanceof LinearLayout
					|| nextChild instanceof FrameLayout
					|| nextChild instanceof RelativeLayout
					|| nextChild instanceof ConstraintLayout) {
				setPlayerControlViewBackground((ViewGroup) nextChild);
			}
		}
	}

	private void setupPlayerControlView() {
		setPlayerControlViewBackground(binding.playerControlView);
		setupPlayerControlViewTextView(binding.playerControlView);
		// Hides the whole group that holds the previous button; the layout must contain exo_prev
		// or this line throws.
		ViewGroup buttonView = (ViewGroup) binding.playerControlView.findViewById(R.id.exo_prev).getParent();
		buttonView.setVisibility(View.GONE);
	}

	/**
	 * Gives every TextView inside the four layout types, at any depth, the regular typeface, white
	 * text and 12 sp size.
	 */
	private void setupPlayerControlViewTextView(ViewGroup player) {
		for (int i = 0; i < player.getChildCount(); ++i) {
			View nextChild = player.getChildAt(i);
			if (nextChild instanceof LinearLayout
					|| nextChild instanceof FrameLayout
					|| nextChild instanceof RelativeLayout
					|| nextChild instanceof ConstraintLayout) {
				setupPlayerControlViewTextView((ViewGroup) nextChild);
			} else if (nextChild instanceof TextView) {
				TextView text = (TextView) nextChild;
				text.setTypeface(TypefaceUtil.getTypeface(FontType.REGULAR));
				text.setTextColor(Color.WHITE);
				text.setTextSize(12);
			}
		}
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement the listener; otherwise attaching throws and the
		// fragment cannot be added.
		if (context instanceof OnFragmentInteractionListener) {
			onFragmentInteractionListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener and OnPlaybackListener");
		}
	}

	@Override public void onDetach() {
		super.onDetach();
		onFragmentInteractionListener = null;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that is not registered, or unbinding a service that is not
		// bound, throws IllegalArgumentException. If that happens, the rest of this block,
		// including releasing focus, is skipped.
		try {
			if (getActivity() != null) {
				getActivity().unregisterReceiver(playbackBroadcastReceiver);
				getActivity().unbindService(mediaPlayerServiceConnection);
			}
			if (onAudioFocusChangeListener != null) {
				Utils.releaseAudioFocus(getContext(), onAudioFocusChangeListener);
			}
		} catch (IllegalArgumentException e) {
			e.getMessage();
		}
	}

	@Override public void onStart() {
		super.onStart();
		if (getActivity() != null) {
			// One receiver is registered for four actions, on the first start only, as it stays
			// until onDestroy. A single unregister removes all of them.
			if (!playbackReceiverRegistered) {
				// The same receiver is registered once per action, so one unregister in onDestroy
				// covers all four.
				registerAppReceiver(playbackBroadcastReceiver,
						new IntentFilter(Constants.ACTION_PAUSE));
				registerAppReceiver(playbackBroadcastReceiver,
						new IntentFilter(Constants.ACTION_PLAYBACK_STARTED));
				registerAppReceiver(playbackBroadcastReceiver,
						new IntentFilter(Constants.ACTION_RESUMED));
				registerAppReceiver(playbackBroadcastReceiver,
						new IntentFilter(Constants.ACTION_STOP));
				playbackReceiverRegistered = true;
			}
			// Both socket receivers are registered on every start and unregistered on every stop,
			// keeping the calls paired.
			registerAppReceiver(webSocketLiveStreamBroadcastReceiver, new IntentFilter
					(WebSocketService.ACTION_LIVE_STREAM_RECEIVED));
			registerAppReceiver(webSocketConnectionStatusBroadcastReceiver, new IntentFilter
					(WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS));
			// Polling that onStop paused goes on.
			if (handler != null) {
				// A non-null handler means the socket was disconnected when onStop removed the
				// pending poll.
				handler.postDelayed(fetchLiveStreamRunnable, 250);
			}
			startService();
		}
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
		ContextCompat.registerReceiver(getActivity(), receiver, filter,
				ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	private void startService() {
		// The intent is created once and reused, with ACTION_PAUSE set as its action before
		// binding and starting.
		if (rewindPlayerIntent == null) {
			rewindPlayerIntent = new Intent(getActivity(), RewindMediaPlayerService.class);
		}
		if (!rewindServiceBound) {
			rewindPlayerIntent.setAction(Constants.ACTION_PAUSE);
			rewindServiceBound = requireActivity().bindService(rewindPlayerIntent, mediaPlayerServiceConnection,
					Context.BIND_AUTO_CREATE);
			// The service is started as well as bound, so it keeps running after the fragment
			// unbinds in onDestroy.
			requireActivity().startService(rewindPlayerIntent);
		}
	}

	@Override public void onStop() {
		super.onStop();
		// The player listener is cleared only when no stream type was ever set, so after any
		// playback this fragment keeps getting callbacks while stopped.
		if (RewindPlaybackState.getInstance().getStreamType() == null) {
			RewindMediaPlayerJ.getInstance().setPlayerStateListenerPlayback(null);
		}
		if (getActivity() != null) {
			getActivity().unregisterReceiver(webSocketLiveStreamBroadcastReceiver);
			getActivity().unregisterReceiver(webSocketConnectionStatusBroadcastReceiver);
		}
		if (handler != null) {
			// The handler is kept, so onStart can resume polling.
			handler.removeCallbacks(fetchLiveStreamRunnable);
		}
	}

	private void showPlaybackBar() {
		//show playback layout only apps without audio stream
		if (!TenantConfig.hasAudioStream()) {
			((HomeActivity) getActivity()).slideContainerUp();
		}
	}

	/**
	 * Sends the selected stream item to the MediaPlayer Service and starts playback.
	 *
	 * @param streamResponses List of type StreamResponse
	 * @param isLiverStream   whether the items belong to a live stream
	 * @param position        index of the item to play
	 */
	public void startPlayback(List<LiveStreamResponse> streamResponses, boolean isLiverStream, int position) {
		isPlaying = true;
		isLiveStream = isLiverStream;
		// The running player is stopped before the shared state is overwritten with the new item.
		if (RewindMediaPlayerJ.getInstance().isPlaying()) {
			RewindMediaPlayerJ.getInstance().stop();
		}
		RewindPlaybackState playbackState = setMultiStreamMetaData(streamResponses, isLiverStream, position);

		// Send the data to the mediaplayer service
		if (playbackState != null) {
			showPlaybackBar();
			setPlaybackLiveStreamInformation(playbackState);
			// The service is null until its binding has connected.
			if (rewindMediaPlayerService != null)
				rewindMediaPlayerService.startPlayback(playbackState);
			startPlayingAnimation();
			// The scrubber is wired after the service was asked to start, so it can attach to the
			// current player.
			initialiseScrubber();
		}
	}

	/**
	 * Fills the shared playback state from the stream item at the given index,
	 * as live stream, podcast or advert depending on the item type.
	 *
	 * @param streamResponse List of stream items
	 * @return RewindPlaybackState RewindObject containing the previous/current
	 * state of the MediaPlayer including details about the track, state and position.
	 */
	private RewindPlaybackState setMultiStreamMetaData(List<LiveStreamResponse> streamResponse,
													   boolean isLiveStream, int index) {
		RewindPlaybackState playbackState = RewindPlaybackState.getInstance();
		try {

			// An index past the end throws, the exception is logged below and the singleton comes
			// back unchanged; index 1 on a one-item list is such a case.
			LiveStreamResponse stream = streamResponse.get(index);


			String title = "";
			String artist = "";
			// Items without metadata get empty title and artist strings.
			if(stream.getMetadata() != null){
				title = stream.getMetadata().getTitle();
				artist = stream.getMetadata().getArtist();
			}

			if (!streamResponse.isEmpty()) {
				if (isLiveStream) {
					playbackState.setIsLiveStream(true);
					// The type is compared to "Advert" ignoring case; a null type throws, and the
					// exception is caught below.
					if (stream.getType().equalsIgnoreCase("Advert")) {
						playbackState.setContainsAdvert(true);
						playbackState.setStreamType(RewindPlaybackState.StreamType.ADVERT);
						playbackState.setAdvertUrl(stream.getUrl());
						playbackState.setAdvertTitle(title);
						playbackState.setAdvertArtist(artist);
					} else {
						// Each branch sets only its own fields, so advert or podcast fields from
						// earlier items stay in the singleton.
						playbackState.setContainsAdvert(false);
						playbackState.setStreamType(RewindPlaybackState.StreamType.LIVESTREAM);
						playbackState.setLiveStreamURL(stream.getUrl());
						playbackState.setPodcastTitle(title);
						playbackState.setPodcastArtist(artist);
					}
				} else {
					playbackState.setIsLiveStream(false);
					// The podcast path needs the item to be a PodcastStreamItem; any other subtype
					// throws ClassCastException, which is caught below.
					PodcastStreamItem podcastItem = (PodcastStreamItem) stream;
					// A metadata title is preferred, and the podcast's own title fills in when it
					// is empty.
					String podcastTitle = TextUtils.isEmpty(title) ? podcastItem.getTitle() : title;
					// The HLS URL is preferred, and the plain URL is used when it is empty.
					String podcastUrl = !TextUtils.isEmpty(podcastItem.getHlsUrl()) ?
							podcastItem.getHlsUrl() : podcastItem.getUrl();
					if (stream.getType().equalsIgnoreCase("Advert")) {
						playbackState.setContainsAdvert(true);
						playbackState.setStreamType(RewindPlaybackState.StreamType.ADVERT);
						playbackState.setAdvertUrl(podcastUrl);
						playbackState.setAdvertTitle(podcastTitle);
						playbackState.setAdvertArtist(artist);
					} else {
						playbackState.setContainsAdvert(false);
						playbackState.setStreamType(RewindPlaybackState.StreamType.PODCAST);
						playbackState.setPodcastUrl(podcastUrl);
						playbackState.setPodcastTitle(podcastTitle);
						playbackState.setPodcastArtist(artist);
					}
				}
			}
		} catch (Exception e) {
			FileLog.e(e);
		}
		return playbackState;
	}

	public void pausePlayback() {
		pausePlayback(true);
	}

	public void pausePlayback(boolean serviceStateIsIdle) {
		// A pause passes false, so a podcast scrubber stays visible at the stored position.
		stopPlayingAnimation(false);
		if(rewindMediaPlayerService != null)
			rewindMediaPlayerService.pausePlayback(serviceStateIsIdle);
		if (defaultTimeBar != null) {
			defaultTimeBar.setPosition(RewindPlaybackState.getInstance().getPlaybackPosition());
		}
	}

	public void stopPlayback(boolean serviceStateIsIdle) {
		// A stop passes true, hiding a podcast scrubber, and the scrubber is reset to 0.
		stopPlayingAnimation(true);
		if(rewindMediaPlayerService != null)
			rewindMediaPlayerService.stopPlayback(serviceStateIsIdle);
		setPlaybackLiveStreamInformation(RewindPlaybackState.getInstance());
		if (defaultTimeBar != null) {
			defaultTimeBar.setPosition(0);
		}
		// The cast in the else branch requires the host to be HomeActivity.
		if (TenantConfig.hasAudioStream()) {
			showPlaybackBar();
		} else {
			//hide playback bar if audio UI is disabled
			// The cast requires the host to be HomeActivity.
			((HomeActivity) getActivity()).slideContainerDown();
		}
	}

	public void stopPlayback() {
		stopPlayback(true);
	}

	/**
	 * Resumes where the service paused, shows the bar when the tenant has no audio stream, and
	 * logs a reconnect event.
	 */
	public void resumePodcastPlayback() {
		if (rewindMediaPlayerService != null)
			rewindMediaPlayerService.resumePlayback();
		startPlayingAnimation();
		if (!TenantConfig.hasAudioStream()) {
			((HomeActivity) getActivity()).slideContainerUp();
		}
		if (analyticsTracker != null) {
			analyticsTracker.sendEventAudioReconnect();
		}
	}

	public void setPodcastId(String id) {
		podcastId = id;
	}

	public String getPodcastId() {
		return podcastId;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	/**
	 * The drawable must be an AnimationDrawable or the cast throws. Setting the button as callback
	 * lets each frame redraw it, and setVisible(true, true) restarts from the first frame.
	 */
	private void startPlayingAnimation() {
		isPlaying = true;
		binding.playbackButton.setImageDrawable(getDrawable(R.drawable.drawable_animated_stop));
		if (!isLiveStream) {
			binding.playerControlView.setVisibility(View.VISIBLE);
		}
		AnimationDrawable playbackAnimation = (AnimationDrawable) binding.playbackButton
				.getDrawable();
		playbackAnimation.setCallback(binding.playbackButton);
		playbackAnimation.setVisible(true, true);
		playbackAnimation.start();
	}

	/**
	 * The start drawable replaces the animated one; clearPlaybackUI is true for stops and false
	 * for pauses.
	 */
	private void stopPlayingAnimation(Boolean clearPlaybackUI) {
		isPlaying = false;
		binding.playbackButton.setImageDrawable(getDrawable(R.drawable.drawable_animated_start));
		if (!isLiveStream && clearPlaybackUI) {
			binding.playerControlView.setVisibility(View.GONE);
		}
	}

	private void initialiseScrubber() {
		defaultTimeBar = binding.playerControlView.findViewById(R.id.exo_progress);
		// The control view is bound to the player only when one exists; otherwise it keeps any
		// earlier player.
		if (RewindMediaPlayerJ.getInstance().getExoPlayer() != null) {
			binding.playerControlView.setPlayer(RewindMediaPlayerJ.getInstance().getExoPlayer());
		}
		if (defaultTimeBar != null) {
			// During an advert the bar swallows every touch, so it cannot be sought.
			if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
				setPlaybackControlsClickable(false);
			} else {
				setPlaybackControlsClickable(true);
				// Each start adds the same listener, which the bar keeps once.
				defaultTimeBar.addListener(scrubListener);
			}
		}
	}

	private final TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
		@Override public void onScrubStart(TimeBar timeBar, long position) {
			Timber.d("TIME_BAR%s", timeBar);
		}
		@Override public void onScrubMove(TimeBar timeBar, long position) {

		}
		// On release, a podcast stores the new position and resumes from it; other types restart
		// from the shared state. Both need a bound service.
		@Override public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
			startPlayingAnimation();
			if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState
					.StreamType.PODCAST) {
				RewindPlaybackState.getInstance().setContentPosition(position);
				rewindMediaPlayerService.resumePlayback();
			} else {
				rewindMediaPlayerService.startPlayback(RewindPlaybackState.getInstance());
			}
		}
	};

	private void setPlaybackControlsClickable(boolean value) {
		// Returning true consumes each touch, blocking scrubbing when value is false; returning
		// false leaves touches to the bar.
		defaultTimeBar.setOnTouchListener((v, event) -> !value);
	}

	@Override
	public void onStartPlayback() {
		// Start and resume both begin a new timing run and send an event with duration "0".
		settings.setLong("start_time", System.currentTimeMillis());
		trackMediaEvent(true, "0");
	}

	@Override
	public void onStopPlayback() {
		// Elapsed time is reported and reset only when at least one whole second has passed; a
		// shorter run keeps the start time.
		long elapsedSeconds = getElapsedSeconds();
		if (elapsedSeconds > 0L) {
			trackMediaEvent(true, "" + elapsedSeconds);
			settings.setLong("start_time", 0L);
		}
	}

	@Override
	public void onResumePlayback() {
		settings.setLong("start_time", System.currentTimeMillis());
		trackMediaEvent(true, "0");
	}

	@Override
	public void onPausePlayback() {
		// Pause leaves the scrubber visible and reports time the same way a stop does.
		stopPlayingAnimation(false);
		long elapsedSeconds = getElapsedSeconds();
		if (elapsedSeconds > 0L) {
			trackMediaEvent(true, "" + elapsedSeconds);
			settings.setLong("start_time", 0L);
		}
	}

	/**
	 * Check whether a further stream item is available to be played back, if so starts playing
	 * it else animation shown is stopped.
	 *
	 * @param streamType type of the stream that was playing
	 * @return if stream contains data.
	 */
	@Override
	public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
		// Only index 1 is tried and it is played as live, so a list of three items plays item 1
		// again on each call.
		if (liveStreamResponses != null && liveStreamResponses.size() > 1) {
			startPlayback(liveStreamResponses, true, 1);
			return true;
		}
		stopPlayingAnimation(true);
		return false;
	}

	public void setMultiStreamPodcastData(RewindPlaybackState.StreamType streamType) {
		if (multiStreamResponses != null && multiStreamResponses.size() > 0) {
			// Hides the scrubber and shows the first station's first item under the given type
			// label.
			binding.playerControlView.setVisibility(View.GONE);
			setLiveStreamText(streamType, multiStreamResponses.get(0).getLiveStreamResponseList().get(0)
					.getMetadata().getTitle(), multiStreamResponses.get(0).getLiveStreamResponseList
					().get(0).getMetadata().getArtist());
		}
	}

	public void trackMediaEvent(boolean isLiveStreamStop, String duration) {
		try {
			String mediaAlias;
			String mediaUrl;
			// Chooses the event by shared stream type: live, a playing podcast, or a playing
			// advert; other states send nothing.
			if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.LIVESTREAM) {
				if (liveStreamResponses == null) {
					return;
				}

				// Use the second stream item when there is more than one
				mediaUrl = liveStreamResponses.get(liveStreamResponses.size() == 1 ? 0 : 1).url;
				// Replaces the first " - " in the app name with a space and adds "_(Live_Stream)";
				// "A - B" becomes "A B_(Live_Stream)".
				mediaAlias = AppNameHelper.getAppName(getApplicationContext()).replaceFirst(" - ", " ")
						+ "_(Live_Stream)";

				// A live event is sent only when the podcast id is non-empty, and that id serves
				// as both session id and asset id.
				if (!TextUtils.isEmpty(RewindPlaybackState.getInstance().getUniquePodcastID())) {
					mediaUrl += "?deviceid=" + Utility.getUuid(getContext()) + "&sessionid=" + RewindPlaybackState
							.getInstance().getUniquePodcastID();

					analyticsTracker.sendEventCustomMediaTracking(
							RewindPlaybackState.getInstance().getUniquePodcastID(),
							mediaAlias,
							mediaUrl,
							"audio",
							"ExoPlayer - LiveStream",
							duration,
							duration,
							duration);
				}
			} else if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.PODCAST
					&& RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING
					&& RewindPlaybackState.getInstance().getPodcastUrl() != null) {
				// Positions in milliseconds are cast to int and then divided to whole seconds;
				// 65400 ms gives "65".
				int currentDuration = (int) RewindPlaybackState.getInstance().getContentPosition();
				int totalDuration = (int) RewindPlaybackState.getInstance().getDuration();

				String podcastFilename = "unavailable";
				if (RewindPlaybackState.getInstance().getCreatedAt() != null) {
					String createdAt = RewindPlaybackState.getInstance().getCreatedAt();
					// Joins characters 8–9, then 4–7, then 0–3, a space and 11–18; for a value
					// laid out as YYYY-MM-DDThh:mm:ss this gives DD-MM-YYYY hh:mm:ss. Shorter
					// strings throw, and the exception is caught below.
					podcastFilename = createdAt.substring(8, 10)
							+ createdAt.substring(4, 8)
							+ createdAt.substring(0, 4) + " " + createdAt.substring(11, 19);
				}

				mediaAlias = "_(" + podcastFilename + ")";
				mediaUrl = RewindPlaybackState.getInstance().getPodcastUrl();
				String curDuration = String.valueOf(currentDuration / 1000);
				String totDuration = String.valueOf(totalDuration / 1000);
				// The podcast event needs a non-null ad id and URL, and reports the podcast id as
				// its asset.
				if (RewindPlaybackState.getInstance().getUniqueAdID() != null) {
					if (mediaUrl != null) {
						String assetID = RewindPlaybackState.getInstance().getUniquePodcastID();
						analyticsTracker.sendEventCustomMediaTracking(
								assetID,
								mediaAlias,
								mediaUrl,
								"audio",
								"ExoPlayer - Podcast",
								totDuration,
								curDuration,
								curDuration);
					}
				}
			} else {
				if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.ADVERT
						&& RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {
					mediaUrl = RewindPlaybackState.getInstance().getAdvertUrl();
					mediaAlias = RewindPlaybackState.getInstance().getAdvertTitle() + "_(Advert)";
					String curDuration = String.valueOf(RewindPlaybackState.getInstance().getContentPosition() / 1000);
					String totDuration = String.valueOf(RewindPlaybackState.getInstance().getDuration() / 1000);
					// The advert event needs a non-null ad id and URL, and uses the ad id as its
					// asset.
					if (RewindPlaybackState.getInstance().getUniqueAdID() != null) {
						if (mediaUrl != null) {
							String assetID = RewindPlaybackState.getInstance().getUniqueAdID();
							analyticsTracker.sendEventCustomMediaTracking(
									assetID,
									mediaAlias,
									mediaUrl,
									"audio",
									"ExoPlayer - advert",
									totDuration,
									curDuration,
									curDuration);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private long getElapsedSeconds() {
		long start = settings.getLong("start_time");
		long stop = System.currentTimeMillis();
		// A start of 0 or less gives 0, and a clock moved backwards gives a negative value, which
		// the check below turns into 0; a start at 10000 and a stop at 12500 give 2.
		long elapsed = start <= 0L ? 0L : (stop - start) / 1000L;
		if (elapsed <= 0L) {
			return 0L;
		}
		return elapsed;
	}

	/**
	 * Callbacks the host activity must provide; onAttach enforces this.
	 */
	public interface OnFragmentInteractionListener {

		void onPlayerStateChanged(boolean playWhenReady, int playbackState);

		void onProgressChanged(int progress, int duration);

		void slideContainerDown();

		void onLivePlaybackStarted();

		void slideContainerUp();
	}
}
