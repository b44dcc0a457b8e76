/*
 * Tracks video drafts. A shared instance holds in-memory draft lists, the draft id, name and
 * cover. The persisted list of draft ids is stored in preferences under "drafts_indicator", and
 * each draft's files sit in a folder named by its id under the app files directory. removeDrafts
 * drops ids from that stored list, deletes their folders on an IO thread and saves the list back.
 * getCoverPath and createDraftPost read the same list to point at the first remaining draft's
 * cover.png.
 */
package com.norterix.amo.util.videotools;

import app.util.PrefsHelper;

import app.util.StringUtils;

import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.util.FileDeleteUtils;
import com.prilelor.base.AppBase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DraftUtils implements Cloneable {
	private static DraftUtils mInstance = null;
	private String draftId;
	private Bitmap cover;
	private List drafts = new ArrayList();
	private List uploadingDrafts = new ArrayList();
	private List selectedDrafts = new ArrayList();
	private String timestamp = "1550040955508";

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static DraftUtils getInstance() {
		if (mInstance == null) {
			mInstance = new DraftUtils();
		}
		return mInstance;
	}

	/**
	 * Clears only in-memory lists and fields; the persisted id list and draft folders are left as
	 * they are.
	 */
	public void reset() {
		drafts.clear();
		setDraftId("");
		setCover(null);
		setDraftName("");
		selectedDrafts.clear();
		uploadingDrafts.clear();
	}

	public void removeDrafts(final List<String> draftsToRemove) {
		List drafts = (List) PrefsHelper.getObject(AppBase.getInstance(), new TypeToken<List<String>>() {
		}.getType(), "drafts_indicator");
		if (drafts != null && drafts.size() > 0) {
			for (final String draft : draftsToRemove) {
				if (drafts.contains(draft)) {
					drafts.remove(draft);
					// Deletion results and errors are ignored, so an id is removed from the saved
					// list even if deleting its folder fails.
					Observable
							.defer(new Callable<ObservableSource<Boolean>>() {
								@Override
								public ObservableSource<Boolean> call() throws Exception {
									FileDeleteUtils.deleteDirectory(getDraftsDir() + draft);
									return Observable.just(true);
								}
							})
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Consumer<Boolean>() {
								@Override
								public void accept(Boolean isDeleted) {
								}
							}, new Consumer<Throwable>() {
								@Override
								public void accept(Throwable throwable) {
								}
							});
				}
			}
		}
		// The list is written back whenever one was stored, even if no id matched.
		if (drafts != null) {
			PrefsHelper.putObject(AppBase.getInstance(), drafts, new TypeToken<List<String>>() {
			}.getType(), "drafts_indicator");
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns null when no cover path remains; otherwise returns a post of type 401 whose
	 * thumbnail is that path.
	 */
	public ItemPost createDraftPost(List<String> draftsToSkip) {
		String coverPath = getCoverPath(draftsToSkip);
		if (!StringUtils.isBlank(coverPath)) {
			ItemPost itemPost = new ItemPost();
			itemPost.thumbnail = coverPath;
			itemPost.type = 401;
			return itemPost;
		} else {
			return null;
		}
	}

	public String getDraftsDir() {
		return AppBase.getInstance().getFilesDir().getAbsolutePath() + "/drafts/";
	}

	/**
	 * Example: stored [a, b] with skip [a] gives <filesDir>/drafts/b/cover.png, and skip [a, b]
	 * gives null. Skipped ids are removed from the loaded list only; nothing is saved back.
	 */
	public String getCoverPath(List<String> draftsToSkip) {
		List drafts = (List) PrefsHelper.getObject(AppBase.getInstance(), new TypeToken<List<String>>() {
		}.getType(), "drafts_indicator");
		if (drafts != null && drafts.size() > 0) {
			if (draftsToSkip == null || draftsToSkip.size() == 0) {
				String draft = (String) drafts.get(0);
				return getDraftsDir() + draft + "/cover.png";
			} else {
				for (String draft : draftsToSkip) {
					if (drafts.contains(draft)) {
						drafts.remove(draft);
					}
				}
				if (drafts.size() > 0) {
					String draft = (String) drafts.get(0);
					return getDraftsDir() + draft + "/cover.png";
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
	}

	private String draftName;
	public void setCover(Bitmap cover) {
		this.cover = cover;
	}

	public void setDraftName(String name) {
		draftName = name;
	}

	public void setDraftId(String id) {
		draftId = id;
	}

}
