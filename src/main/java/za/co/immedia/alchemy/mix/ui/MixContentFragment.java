/*
 * Shows a paged content feed for one feed id, with trending items, a tag filter and a chosen
 * category, and opens each item according to its content type. Requests go through
 * MixContentViewModel, and every reply arrives in onGetContentResponse. That method merges unseen
 * items into the shared lists, advances nextPage only when something new arrived, and refreshes
 * the adapters. Category and tag changes call resetData before asking for page 0 again, while the
 * bottom-of-scroll listener asks for nextPage. Audio items play through the shared
 * PlaybackFragment, and the player reports back through the RewindPlayerStateListener methods,
 * which keep isPlayingAudio, playingAudioItemId and each row's playing flag in step.
 */
package za.co.immedia.alchemy.mix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.rajat.pdfviewer.PdfViewerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentMixContentBinding;
import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.mix.listeners.MixCategoryActionListener;
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener;
import za.co.immedia.alchemy.mix.listeners.MixContentTrendItemActionListener;
import za.co.immedia.alchemy.mix.model.MixAudioUI;
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter;
import za.co.immedia.alchemy.mix.ui.adapters.MixTagAdapter;
import za.co.immedia.alchemy.mix.ui.adapters.MixTrendAdapter;
import za.co.immedia.alchemy.mix.ui.bottomsheets.MixCategoriesBottomSheet;
import za.co.immedia.alchemy.mix.utils.MixContentUtil;
import za.co.immedia.alchemy.mix.viewmodels.MixContentViewModel;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel;
import za.co.immedia.alchemy.remote.model.mix.Content;
import za.co.immedia.alchemy.remote.model.mix.Meta;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult;
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction;
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper;
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet;
import za.co.immedia.alchemy.ui.ImagePagerActivity;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.bottomsheets.ActionsBottomSheetDialog;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.utils.Device;
import za.co.immedia.alchemy.utils.DocumentFileType;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.PlayerActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.commonresourcekit.videoutils.VideoPlayerActivity;
import za.co.immedia.commonresourcekit.videoutils.YouTubeVideoPlaybackActivity;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.helperkit.telemetry.models.TelemetryModel;
import za.co.immedia.helperkit.telemetry.viemodel.TelemetryViewModel;
import za.co.immedia.helperkit.utils.NetworkUtils;
import za.co.immedia.helperkit.utils.YouTubeHelper;

public class MixContentFragment extends BaseFragment implements
    MixContentItemActionListener,
    MixCategoryActionListener,
    MixContentTrendItemActionListener,
    RewindPlayerStateListener {

  /**
   * Backs trendingTagAdapter (shown in trendTagRecyclerView) and holds the tags of the latest
   * response whenever refreshTags is true.
   */
  private final List<String> feedTagList = new ArrayList<>();
  /**
   * Backs categoryTagAdapter (shown in feedTagRecyclerView). It holds at most one name, because
   * onCategorySelected adds one only after resetData has emptied it.
   */
  private final List<String> categoryTagList = new ArrayList<>();

  /**
   * Categories offered by the filter sheet. onCategoriesRetrieved replaces them, and each response
   * adds its own category when no entry has the same id.
   */
  private final List<CategoriesDataModel> categories = new ArrayList<>();
  private final List<MixContentModel> trendingContentList = new ArrayList<>();
  /**
   * The adapters were given these lists, so code changes the lists in place and then calls notify
   * on the adapter. Row positions used for audio state are indexes into feedContentList.
   */
  private final List<MixContentModel> feedContentList = new ArrayList<>();

  private FragmentMixContentBinding binding;

  private MixContentViewModel mixContentViewModel;
  private MixTagAdapter trendingTagAdapter;
  private MixTagAdapter categoryTagAdapter;
  private MixTrendAdapter trendAdapter;
  private MixFeedAdapter feedAdapter;

  private SettingsHelper settingsHelper;
  /**
   * categoryId starts equal to feedId and goes back to it on the default category. Each response
   * that carries a feed replaces it with that feed's mixed-feed category id, which tag and paging
   * requests then send.
   */
  private String feedId;
  private String categoryId;
  private String categoryName;

  /**
   * Page index for the next request. resetData sets it to 0, and it goes up only when a response
   * added at least one unseen item. Example: page 0 brings 10 new items, so it becomes 1; a reply
   * made only of items already in the list leaves it at 1.
   */
  private int nextPage = 0;

  private TelemetryViewModel telemetryViewModel;

  /**
   * Null means the feed is not filtered by a trending tag.
   */
  private String selectedTag = null;
  /**
   * Holds the id of the first Content entry in the item's meta, not the item's own id.
   * getPlayingAudioItemPosition matches rows by that id.
   */
  private String playingAudioItemId = null;
  /**
   * A value of -1 means no row. openContent uses this position to clear the playing flag of a row
   * that still holds the playing id.
   */
  private int previousPlayingAudioItemPosition = -1;

  /**
   * Lets onStartPlayback and onStopPlayback ignore a second start or stop in a row.
   */
  private boolean isPlayingAudio;
  /**
   * Only numbers the playback log lines.
   */
  private int playbackSequence = 0;

  private MixAudioUI audioUI;
  /**
   * The options menu (the category filter) is switched on once, after the first response arrives.
   */
  private boolean isFirstRun = true;

  /**
   * When true, the next response replaces the tag list. Tag clicks and paging set it to false, so
   * the shown tags and the selected position stay as they are.
   */
  private boolean refreshTags = true;

  public static MixContentFragment newInstance(String feedId, MixAudioUI audioUI) {
    MixContentFragment fragment = new MixContentFragment();

    // Fields are set directly, and categoryId starts equal to feedId, which the default-category
    // check compares against.
    fragment.feedId = feedId;
    fragment.categoryId = feedId;
    fragment.audioUI = audioUI;

    return fragment;
  }

  public static MixContentFragment newInstance(String feedId) {
    return newInstance(feedId, MixAudioUI.DEFAULT);
  }

  @Override
  protected void onBindLiveData() {
    super.onBindLiveData();

    // The view model is scoped to this fragment. Its observers are tied to the view lifecycle, and
    // every request in this class goes through mixContentViewModel.
    mixContentViewModel = new ViewModelProvider(this).get(MixContentViewModel.class);

    mixContentViewModel.getResultData().observe(getViewLifecycleOwner(), this::onGetContentResponse);
    mixContentViewModel.getReactionData().observe(getViewLifecycleOwner(), this::onDeleteReactionResponse);
    mixContentViewModel.getReactionResponseData().observe(getViewLifecycleOwner(), this::onLikeResponse);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // settingsHelper supplies the stored user that isNotLoggedIn inspects.
    settingsHelper = new SettingsHelper(getApplicationContext(), GsonFactory.getInstance());
    telemetryViewModel = new TelemetryViewModel(getBaseActivity(), getString(R.string.fabrik_app_api_url), getString(R.string.tenant_id));

    // Starts on the relevant label; onGetContentResponse compares categoryName with it to pick the
    // empty-feed message.
    categoryName = getString(R.string.relevant);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentMixContentBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
    // Pull-to-refresh stays off until a response arrives, since onGetContentResponse turns it back
    // on. It is switched off again at the start of each refresh, so a second pull cannot begin
    // while a request is pending.
    binding.swipeRefresh.setEnabled(false);
    binding.swipeRefresh.setOnRefreshListener(() -> {
      binding.swipeRefresh.setEnabled(false);

      // refresh the current data type; cleared first, as both calls skip the category showing
      String currentCategoryId = categoryId;
      categoryId = "";
      // If the saved id is feedId, the default feed is reloaded; otherwise the current category is
      // reloaded by name with the saved id.
      if (feedId.equals(currentCategoryId)) {
        onDefaultCategorySelected();
      } else {
        onCategorySelected(categoryName, currentCategoryId);
      }

    });

    // Clicking the category chip, whether it is active or not, leaves the chosen category and
    // returns to the default feed.
    categoryTagAdapter = new MixTagAdapter(categoryTagList, true, (tag, active) -> onDefaultCategorySelected());
    // A trending tag click clears the lists and asks for page 0 of the current category, filtered
    // by the tag or unfiltered if the tag was switched off. resetData also empties
    // categoryTagList.
    trendingTagAdapter = new MixTagAdapter(feedTagList, false, (tag, active) -> {
      resetData();

      if (!active) {
        trendingTagAdapter.setSelectedTagPosition(-1);
      }

      refreshTags = false;
      selectedTag = active ? tag : null;

      binding.loadingContainer.setVisibility(View.VISIBLE);

      // nextPage is 0 here because resetData just ran.
      mixContentViewModel.getByCategoryId(categoryId, selectedTag, nextPage);
    });

    /* set feed adapters */
    trendAdapter = new MixTrendAdapter(trendingContentList, this);
    feedAdapter = new MixFeedAdapter(feedContentList, audioUI, this);

    /* set tags adapters */
    binding.feedTagRecyclerView.setAdapter(categoryTagAdapter);
    binding.trendTagRecyclerView.setAdapter(trendingTagAdapter);


    binding.trendingRecyclerView.setAdapter(trendAdapter);
    // The empty view replaces the feed list while the list has no rows.
    binding.feedRecyclerView.setEmptyView(binding.emptyView);
    binding.feedRecyclerView.setHideIfEmpty(true);
    binding.feedRecyclerView.setAnimateEmptyView(true, 1);

    binding.feedRecyclerView.setAdapter(feedAdapter);
    // load the next page once the scroll view reaches the bottom
    binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
        (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
          // A request is sent only when the last child's bottom exactly meets the visible bottom.
          // Example: bottom 2400, height 800, scrollY 1600 gives diff 0. Each scroll event at that
          // point sends a request; duplicate items are filtered in onGetContentResponse.
          View lastChild = v.getChildAt(v.getChildCount() - 1);
          int diff = (lastChild.getBottom() - (v.getHeight() + v.getScrollY()));
          if (diff == 0) {
            refreshTags = false;
            mixContentViewModel.getByCategoryId(categoryId, selectedTag, nextPage);
            binding.loadingIndicator.show();
          }
        });

    // The first load asks for page 0 by feed id; categoryId is set later from the response.
    mixContentViewModel.getByFeedId(feedId, nextPage);
  }

  @Override
  public void onDestroy() {
    // The player outlives this screen, so it lets go of it here. playAudio and
    // checkIfAudioIsPlayingOnReload hand the player the next feed.
    RewindMediaPlayerJ.getInstance().setPlayerStateListenerPodcast(null);
    super.onDestroy();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // The filter item is shown only when the inflated menu has it. setHasOptionsMenu is called
    // after the first response.
    MenuItem menuItem = menu.findItem(R.id.menu_item_filter);
    if (menuItem != null) {
      menuItem.setVisible(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_item_filter) {
      // The sheet gets the current categories, and this fragment as its listener, so a choice
      // comes back through onCategorySelected or onDefaultCategorySelected.
      MixCategoriesBottomSheet.newBuilder(getBaseActivity())
          .setCategories(categories)
          .setCategorySelectedListener(this)
          .setCancelable(false)
          .show();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Like responses are only logged; the row state is not changed here.
   */
  private void onLikeResponse(MixReactionResponse response) {
    if (response == null) return;
    FileLog.d("onLikeResponse - {}", GsonFactory.getInstance().toJson(response));
  }

  private void onDeleteReactionResponse(MixContentReaction response) {
    if (response == null) return;

    FileLog.d("Reaction was deleted successfully!");
  }

  /**
   * observe content from server
   */
  private void onGetContentResponse(MixContentModelResult result) {
    // Every response, including null, ends the refresh spinner and re-enables pull-to-refresh.
    binding.swipeRefresh.setEnabled(true);
    binding.swipeRefresh.setRefreshing(false);

    // On a null result the lists are kept, but the trending header and loading overlay are hidden
    // and the empty view is shown.
    if (result == null) {
      binding.trendingHeader.setVisibility(View.GONE);
      binding.loadingContainer.setVisibility(View.GONE);
      binding.emptyView.setVisibility(View.VISIBLE);
      return;
    }

    if (result.getFeed() != null) {
      // Later tag and paging requests use this id, so it is taken from the response before any
      // item is merged.
      categoryId = result.getFeed().getMixedFeedCategoryId();
    }

    // Tags are replaced only on a fresh load, not on paging or tag filtering, so the selected tag
    // position stays valid.
    if (refreshTags && result.getTags() != null) {
      feedTagList.clear();
      feedTagList.addAll(result.getTags());
      trendingTagAdapter.notifyDataSetChanged();
    }

    categoryTagAdapter.notifyDataSetChanged();

    if (result.getTrending() != null) {
      // Trending items are appended; only resetData clears them.
      trendingContentList.addAll(result.getTrending());
    }

    final CategoriesDataModel currentCategory = result.getCategory();
    if (currentCategory != null) {
      // Adds the response's category to the filter list only when no entry has the same id.
      boolean isNewCategory = true;
      for (CategoriesDataModel category : categories) {
        if (category.getId().equals(currentCategory.getId())) {
          isNewCategory = false;
          break;
        }
      }

      if (isNewCategory) {
        categories.add(result.getCategory());
      }

    }

    boolean isDataAdded = false;
    if (result.getContentFeed() != null && !result.getContentFeed().isEmpty()) {
      for (MixContentModel item : result.getContentFeed()) {
        // contains relies on MixContentModel equality, so items already present are skipped and do
        // not count as new.
        if (!feedContentList.contains(item)) {
          feedContentList.add(item);
          isDataAdded = true;
        }
      }

      if (isDataAdded) {
        nextPage++;
      }
    }

    // The relevant label gets the generic empty message; any other category name is put into the
    // message.
    if (categoryName.matches(getString(R.string.relevant))) {
      binding.emptyViewPlaceholder.setMessage(getString(R.string.we_came_up_empty));
    } else {
      binding.emptyViewPlaceholder.setMessage(getString(R.string.we_came_up_empty_for, categoryName));
    }

    binding.trendingHeader.setVisibility(trendingContentList.isEmpty() ? View.GONE : View.VISIBLE);

    // This method only hides the title; onDefaultCategorySelected shows it again.
    if (feedContentList.isEmpty()) {
      binding.feedTitleTextView.setVisibility(View.GONE);
    }

    binding.feedTitleTextView.setText(categoryName);

    // The adapters are refreshed when rows were added, or when the list is empty so the cleared
    // list and empty view appear.
    if (isDataAdded || feedContentList.isEmpty()) {
      trendAdapter.notifyDataSetChanged();
      feedAdapter.notifyDataSetChanged();

      // After a reload the playing row may sit at a new position, so its flag is set again from
      // isPlayingAudio.
      if (playingAudioItemId != null) {
        int position = getPlayingAudioItemPosition();
        if (position >= 0) {
          setPreviouslyPlayingAudioItemPosition(position);
          feedContentList.get(position).setPlaying(isPlayingAudio);
          feedAdapter.notifyItemChanged(position);
        }
      }
    }

    if (isDataAdded) {
      // New rows may include the item the shared player is already playing, so the listener and
      // flags are attached again.
      checkIfAudioIsPlayingOnReload();
    }

    binding.loadingIndicator.hide();
    binding.loadingContainer.setVisibility(View.GONE);

    // setHasOptionsMenu is called only once, after data has loaded.
    if (isFirstRun) {
      isFirstRun = false;
      setHasOptionsMenu(true);
    }
  }

  /* MIX AudioPlaybackListener */

  private void onStartOrResumePlayback() {
    FileLog.d("Mix content audio playback started/resumed");

    // The position is -1 when no audio id is set or the playing item is not among the loaded rows.
    int currentPlayingAudioItemPosition = getPlayingAudioItemPosition();

    if (currentPlayingAudioItemPosition != -1) {
      isPlayingAudio = true;
      notifyAudioItemChange(currentPlayingAudioItemPosition, true);
    }
  }

  private void onStopOrPausePlayback() {
    FileLog.d("Mix content audio playback stopped/paused");
    int currentPlayingAudioItemPosition = getPlayingAudioItemPosition();

    // Only a row actually found is recorded as the previous position and flagged as not playing.
    if (currentPlayingAudioItemPosition != -1 && !feedContentList.isEmpty()) {
      isPlayingAudio = false;

      setPreviouslyPlayingAudioItemPosition(currentPlayingAudioItemPosition);
      notifyAudioItemChange(currentPlayingAudioItemPosition, false);
    }
  }

  @Override
  public void onStartPlayback() {
    // Ignored when playback is already marked as playing. Telemetry event codes used here are 4
    // for start, 6 for resume, 5 for pause and 7 for stop.
    if (isPlayingAudio) return;
    FileLog.d("{}. mix onStartPlayback", ++playbackSequence);

    postTelemetry(4, playingAudioItemId);

    onStartOrResumePlayback();
  }

  @Override
  public void onStopPlayback() {
    if (!isPlayingAudio) return;
    FileLog.d("{}. mix onStopPlayback", ++playbackSequence);

    postTelemetry(7, playingAudioItemId);

    onStopOrPausePlayback();
    // The id is cleared only after onStopOrPausePlayback, because that method finds the row by
    // this id.
    playingAudioItemId = null;

    // After a stop the player no longer reports to this fragment until playAudio or
    // checkIfAudioIsPlayingOnReload attaches it again.
    RewindMediaPlayerJ.getInstance().setPlayerStateListenerPodcast(null);

    PlaybackFragment playbackFragment = getPlaybackFragment();
    if (playbackFragment != null) {
      playbackFragment.stopPlayback();
    }
  }

  @Override
  public void onResumePlayback() {
    FileLog.d("{}. mix onResumePlayback", ++playbackSequence);

    postTelemetry(6, playingAudioItemId);

    onStartOrResumePlayback();
  }

  @Override
  public void onPausePlayback() {
    FileLog.d("{}. mix onPausePlayback", ++playbackSequence);

    postTelemetry(5, playingAudioItemId);

    onStopOrPausePlayback();
  }

  @Override
  public void onClickTrendingItem(MixContentModel item) {
    // Premium items need a logged-in user; the subscription check is done only in onClick.
    if (MixContentUtil.isPremiumContent(item) && isNotLoggedIn()) {
      showLoginDialog();
      return;
    }

    String contentType = item.getContentType();

    if (contentType == null) return;

    // A trending item is opened only if the same item is a feed row. It is skipped when not found
    // or when it is already the playing row.
    int position = feedContentList.indexOf(item);
    if (position == -1 || position == getPlayingAudioItemPosition()) return;

    if ("Audio".equals(contentType)) {
      // The row is flagged as playing before playback starts; playAudio clears the flag again when
      // the device is offline.
      feedContentList.get(position).setPlaying(true);
      feedAdapter.notifyItemChanged(position);

      playAudio(item);
    } else {
      openNonAudioContent(item, contentType);
    }
  }

  @Override
  public void onClick(int position, MixContentModel item) {
    boolean isPremiumContent = MixContentUtil.isPremiumContent(item);

    // Premium items need a login first. Free items open at once. Premium items for logged-in users
    // open only after the asynchronous subscription check passes, or after the purchase sheet is
    // dismissed while subscribed.
    if (isPremiumContent && isNotLoggedIn()) {
      showLoginDialog();
    } else if (!isPremiumContent) {
      openContent(item, position);
    } else {
      SubscriptionHelper.checkSubscription(getBaseActivity(), isSubscribed -> {
        if (isSubscribed) {
          openContent(item, position);
        } else {
          SubscriptionPurchaseBottomSheet.newBuilder(getBaseActivity())
              .setOnDismissDialogListener(() -> {
                // When the sheet closes, the subscription state is read again, so a purchase made
                // in the sheet opens the item.
                if (SubscriptionHelper.getInstance(getBaseActivity()).isSubscribed()) {
                  openContent(item, position);
                }
              })
              .show();
        }
      });
    }
  }

  @Override
  public void onClickOptionsButton(MixContentModel item) {
    Content content = MixContentUtil.getContent(item);
    // Items without content get no options menu.
    if (content == null) return;

    boolean isAudio = "Audio".equals(item.getContentType());

    // Audio in the REWIND layout shares at once instead of showing the sheet.
    if (isAudio && audioUI == MixAudioUI.REWIND) {
      MixContentUtil.share(getBaseActivity(), item);
      return;
    }

    ActionsBottomSheetDialog.Builder builder = ActionsBottomSheetDialog.newBuilder(getBaseActivity());

    // The sheet lists only the actions that MixContentUtil allows for this item.
    if (MixContentUtil.canBeShared(item)) {
      builder.add(R.string.action_share, R.drawable.ic_share, () -> MixContentUtil.share(getBaseActivity(), item));
    }

    if (MixContentUtil.isDownloadable(item)) {
      builder.add(R.string.action_download, R.drawable.ic_save_alt, false, () -> {
      });
    }

    builder.show();
  }

  @Override
  public boolean onReact(MixContentModel item, boolean isLiked) {
    // Returns false without sending anything when a login is needed, and true once a request is
    // sent. The like reaction carries the item id, and unliking deletes by the same id; the
    // replies are only logged.
    if (isNotLoggedIn()) {
      showLoginDialog(R.string.sign_in_to_react_mix_content);
      return false;
    }

    if (isLiked) {
      MixContentReaction reaction = new MixContentReaction();
      reaction.setReactionText("\uD83D\uDC4D");
      reaction.setMixedFeedReactionId(item.getId());

      mixContentViewModel.react(item.getId(), reaction);
    } else {
      mixContentViewModel.deleteReaction(item.getId());
    }

    return true;
  }

  @Override
  public void onCategoriesRetrieved(List<CategoriesDataModel> cats) {
    this.categories.clear();
    this.categories.addAll(cats);
  }

  @Override
  public void onDefaultCategorySelected() {
    // Skipped when the default feed is already showing. The swipe-refresh listener first clears
    // categoryId so that this check lets the reload through.
    if (feedId.equalsIgnoreCase(categoryId)) {
      return;
    }

    binding.loadingContainer.setVisibility(View.VISIBLE);
    binding.feedTitleTextView.setVisibility(View.VISIBLE);
    scrollToTop();

    // resetData must run before categoryId and the page are set, because it sets nextPage back to
    // 0 for the request below.
    resetData();

    refreshTags = true;
    categoryId = feedId;
    trendingTagAdapter.setSelectedTagPosition(-1);
    categoryName = getString(R.string.relevant);

    mixContentViewModel.getByFeedId(feedId, nextPage);
  }

  @Override
  public void onCategorySelected(String categoryName, String categoryId) {
    // Skipped when the category is already showing. this.categoryId is the field, while categoryId
    // is the chosen id.
    if (this.categoryId.equalsIgnoreCase(categoryId)) {
      return;
    }

    binding.loadingContainer.setVisibility(View.VISIBLE);
    binding.feedTitleTextView.setVisibility(View.GONE);
    scrollToTop();

    resetData();

    // The chosen name becomes the only chip and is marked selected as the last entry.
    categoryTagList.add(categoryName);
    categoryTagAdapter.setSelectedTagPosition(categoryTagList.size() - 1);

    refreshTags = true;
    this.categoryId = categoryId;

    this.categoryName = categoryName;
    trendingTagAdapter.setSelectedTagPosition(-1);

    // selectedTag is null here because resetData cleared it.
    mixContentViewModel.getByCategoryId(categoryId, selectedTag, nextPage);
  }

  /* MIX playbacks */

  private void openContent(MixContentModel item, int position) {
    String contentType = item.getContentType();
    if (contentType == null) return;

    int currentPlayingAudioItemPosition = getPlayingAudioItemPosition();

    // Opening a different row clears the playing flag on the old one first.
    if (currentPlayingAudioItemPosition != -1 && position != currentPlayingAudioItemPosition) {
      feedContentList.get(currentPlayingAudioItemPosition).setPlaying(false);
      feedAdapter.notifyItemChanged(currentPlayingAudioItemPosition);
    }

    if ("Audio".equals(contentType)) {
      // Clicking the playing row toggles it: pause if playing, otherwise resume through the
      // playback fragment.
      if (position == currentPlayingAudioItemPosition) {
        if (isPlayingAudio) {
          pauseAudio();
        } else {
          PlaybackFragment playbackFragment = getPlaybackFragment();
          if (playbackFragment != null) {
            playbackFragment.resumePodcastPlayback();
          }
        }
      } else {
        if (isPlayingAudio) {
          pauseAudio();
        }

        // The stored previous position is cleared only if that row still holds the playing id,
        // since the list may have been reloaded since it was stored.
        if (previousPlayingAudioItemPosition != -1
            && feedContentList.get(previousPlayingAudioItemPosition).getId().equals(playingAudioItemId)) {

          notifyAudioItemChange(previousPlayingAudioItemPosition, false);
          previousPlayingAudioItemPosition = -1;
        }

        notifyAudioItemChange(position, true);
        playAudio(item);
      }
    } else {
      openNonAudioContent(item, contentType);
    }
  }

  private void openNonAudioContent(MixContentModel item, String contentType) {
    // Types other than these four do nothing.
    switch (contentType) {
      case "Web":
      case "File":
        openWebContent(item);
        break;
      case "Video":
        playVideo(item);
        break;
      case "Image":
        viewImage(item);
        break;
      case "GIF":
        viewGif(item);
        break;
    }

  }

  private void viewGif(MixContentModel item) {
    Content content = MixContentUtil.getContent(item);
    if (content == null) {
      Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show();
      return;
    }

    // The GIF plays as a one-entry list in PlayerActivity.
    String url = MixContentUtil.getContentUrl(content);

    Intent intent = new Intent(getContext(), PlayerActivity.class);
    intent.putExtra(PlayerActivity.EXTRA_URI_LIST, new String[]{url});
    intent.setAction(PlayerActivity.ACTION_VIEW_LIST);
    startActivity(intent);
  }

  private void viewImage(MixContentModel item) {
    Content content = MixContentUtil.getContent(item);
    if (content == null) {
      Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show();
      return;
    }

    Meta meta = item.getMeta();
    String url = MixContentUtil.getContentUrl(content);

    Intent intent = new Intent(getBaseActivity(), ImagePagerActivity.class);
    intent.putExtra(Constants.EXTRA_IMAGE_PAGER_TITLE, content.getTitle());
    intent.putExtra(Constants.EXTRA_IMAGE_PAGER_PHOTO_URLS, new String[]{url});
    intent.putExtra(Constants.EXTRA_IMAGE_PAGER_DESCRIPTION, meta != null ? meta.getDescription() : null);
    // The image pager opens with saving and sharing turned off.
    intent.putExtra(Constants.EXTRA_IMAGE_PAGER_ENABLE_SAVE, false);
    intent.putExtra(Constants.EXTRA_IMAGE_PAGER_ENABLE_SHARE, false);
    startActivity(intent);
  }

  private void openWebContent(MixContentModel item) {
    Content content = MixContentUtil.getContent(item);
    String url = MixContentUtil.getContentUrl(content);

    if (url == null) {
      Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_url, Toast.LENGTH_SHORT).show();
      return;
    }

    // PDF files open in the in-app PDF viewer; every other URL opens in the activity's custom tab.
    if (DocumentFileType.PDF == DocumentFileType.getType(content.getMimeType())) {
      startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(getBaseActivity(),
          url, content.getTitle(),
          "",
          false));


      return;
    }

    getBaseActivity().customTabsIntent.launchUrl(getBaseActivity(), Uri.parse(url));
  }

  private void playVideo(MixContentModel item) {
    String url = MixContentUtil.getContentUrl(item);

    if (url == null) {
      Toast.makeText(getApplicationContext(), R.string.toast_unable_to_play_video, Toast.LENGTH_SHORT).show();
      return;
    }

    // Audio is paused before a video starts; pauseAudio does nothing when no audio is playing.
    pauseAudio();

    // YouTube URLs open in the YouTube playback activity, and all other URLs open in the generic
    // video player.
    Class videoActivityClass = YouTubeHelper.isYoutubeUrl(url) ? YouTubeVideoPlaybackActivity.class : VideoPlayerActivity.class;
    Intent intent = new Intent(getBaseActivity(), videoActivityClass);

    intent.putExtra("video_url", url);
    intent.putExtra("video_id", item.getId());
    intent.putExtra("video_id", true);
    startActivity(intent);
  }

  private void playAudio(MixContentModel item) {

    // Callers pass items taken from feedContentList, so indexOf finds the row. Offline, the row's
    // playing flag is set back before returning.
    if (!NetworkUtils.isOnline(getApplicationContext())) {
      int itemPosition = feedContentList.indexOf(item);
      feedContentList.get(itemPosition).setPlaying(false);
      feedAdapter.notifyItemChanged(itemPosition);

      Toast.makeText(getApplicationContext(), R.string.network_connectivity_error, Toast.LENGTH_SHORT).show();
      return;
    }

    PlaybackFragment playbackFragment = getPlaybackFragment();

    if (playbackFragment == null) {
      Toast.makeText(getApplicationContext(), R.string.toast_unable_to_play_audio, Toast.LENGTH_SHORT).show();
      return;
    }

    // The id is read from the first Content in the item's meta, the same key that
    // getPlayingAudioItemPosition and checkIfAudioIsPlayingOnReload match on.
    playingAudioItemId = item.getMeta().getContent().get(0).getId();

    Intent intent = new Intent(Constants.ACTION_UPDATE_PLAYBACK_BAR_VISIBILITY);
    intent.putExtra(Constants.EXTRA_SHOW_PLAYBACK_BAR, true);
    // Broadcasts a request for the playback bar to be shown.
    sendBroadcast(intent);

    // The listener is attached before playback starts, so the start callback reaches this
    // fragment.
    RewindMediaPlayerJ.getInstance().setPlayerStateListenerPodcast(this);

    playbackFragment.setPodcastId(playingAudioItemId);
    playbackFragment.startPlayback(buildStreamResponseList(item), false, 0);
  }

  private void pauseAudio() {
    // Does nothing when nothing is playing; otherwise it clears the row flag and pauses the shared
    // player.
    if (!isPlayingAudio) return;

    isPlayingAudio = false;

    int currentPlayingAudioItemPosition = getPlayingAudioItemPosition();

    if (currentPlayingAudioItemPosition != -1) {
      feedContentList.get(currentPlayingAudioItemPosition).setPlaying(false);
      feedAdapter.notifyItemChanged(currentPlayingAudioItemPosition);
    }

    PlaybackFragment playbackFragment = getPlaybackFragment();
    if (playbackFragment != null) {
      playbackFragment.pausePlayback();
    }
  }

  /**
   * Builds a single HLS stream from the item's content. It returns an empty list when the item has
   * no content.
   */
  private List<LiveStreamResponse> buildStreamResponseList(MixContentModel item) {
    List<LiveStreamResponse> streams = new ArrayList<>();

    PodcastStreamItem streamItem = new PodcastStreamItem();

    Content content = MixContentUtil.getContent(item);
    if (content == null) return Collections.emptyList();

    streamItem.setTitle(content.getTitle());
    streamItem.setAuthor(content.getAuthor());
    streamItem.setLength(String.valueOf(content.getLength()));
    streamItem.setHlsUrl(content.getHlsUrl());

    streamItem.setType("HLS");
    streams.add(streamItem);
    return streams;
  }

  private boolean isNotLoggedIn() {
    // A user counts as logged in only when one is stored and its access token is not empty.
    ApplicationUser user = settingsHelper.getApplicationUser();
    return user == null || TextUtils.isEmpty(user.accessToken);
  }

  private void showLoginDialog() {
    showLoginDialog(R.string.sign_in_to_view_premium_content);
  }

  private void showLoginDialog(int message) {
    CustomDialog.newBuilder(getBaseActivity())
        .setTitle(R.string.sign_in)
        .setMessage(message)
        .setPositiveButton(R.string.sign_in, btn -> {
          Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
          // Login starts in a new task and clears the current one.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);
        })
        .setNegativeButton(R.string.action_dismiss, DialogFragment::dismiss)
        .show();
  }

  private PlaybackFragment getPlaybackFragment() {
    final FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
    // The playback fragment is found by its simple class name. If it is missing, one is added
    // under that tag and looked up again.
    PlaybackFragment playbackFragment = (PlaybackFragment) fragmentManager.findFragmentByTag(PlaybackFragment.class.getSimpleName());

    if (playbackFragment == null) {
      fragmentManager.beginTransaction()
          .replace(R.id.playback_container, PlaybackFragment.newInstance(), PlaybackFragment.class.getSimpleName())
          .commit();

      playbackFragment = (PlaybackFragment) fragmentManager.findFragmentByTag(PlaybackFragment.class.getSimpleName());
    }

    return playbackFragment;
  }

  private void checkIfAudioIsPlayingOnReload() {
    // After a page load, attaches to the shared player if it is already playing one of the loaded
    // rows, and marks that row as playing.
    PlaybackFragment playbackFragment = getPlaybackFragment();
    if (playbackFragment != null && playbackFragment.isPlaying() && playbackFragment.getPodcastId() != null) {
      String podcastId = playbackFragment.getPodcastId();

      for (int i = 0; i < feedContentList.size(); i++) {
        MixContentModel item = feedContentList.get(i);
        if (item.getMeta().getContent().get(0).getId().equals(podcastId)) {
          RewindMediaPlayerJ.getInstance().setPlayerStateListenerPodcast(this);

          isPlayingAudio = true;
          playingAudioItemId = podcastId;

          notifyAudioItemChange(i, true);
          return;
        }
      }
    }
  }

  /**
   * Scans the loaded rows in order and returns the first index whose first Content id matches
   * playingAudioItemId, or -1.
   */
  public int getPlayingAudioItemPosition() {
    if (playingAudioItemId == null) return -1;

    for (int i = 0; i < feedContentList.size(); i++) {
      MixContentModel item = feedContentList.get(i);
      if (playingAudioItemId.equals(item.getMeta().getContent().get(0).getId())) {
        return i;
      }
    }

    return -1;
  }

  private void notifyAudioItemChange(int position, boolean playing) {
    // The position must be a valid index into feedContentList.
    feedContentList.get(position).setPlaying(playing);
    feedAdapter.notifyItemChanged(position);
  }

  /**
   * Reset all variables that will need resetting when switching from one category to the other.
   */
  private void resetData() {
    // playingAudioItemId is kept here, so playback survives a category change and its row is found
    // again after reload.
    selectedTag = null;
    previousPlayingAudioItemPosition = -1;

    categoryTagList.clear();
    trendingContentList.clear();
    feedContentList.clear();

    nextPage = 0;
  }

  private void scrollToTop() {
    // Both calls are made to bring the scroll view back to the top.
    binding.scrollView.fullScroll(View.FOCUS_UP);
    binding.scrollView.scrollTo(0, 0);
  }

  private void setPreviouslyPlayingAudioItemPosition(int position) {
    previousPlayingAudioItemPosition = position;
  }

  private void postTelemetry(int eventType, String contentId) {
    // Builds the event from the device id, the given event code and the content id.
    TelemetryModel telemetryModel = new TelemetryModel(Device.getId(getApplicationContext()),
        4, eventType, contentId, 0);

    telemetryViewModel.postTelemetry(telemetryModel);
  }

  @Override
  public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
    return false;
  }
}
