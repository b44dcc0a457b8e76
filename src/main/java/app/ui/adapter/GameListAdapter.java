/*
 * Shows game rooms in a RecyclerView as square posters with a name, game name, online count and an
 * icon. The icon is either an animated SVGA file or a plain image. Binding sizes the poster, fills
 * the texts and loads the icon; tapping a row opens the room and sends a click report. When a row
 * is attached to the window, the icon is loaded again, and a display report is sent the first time
 * that game object is attached, tracked by the game's own report flag. Each holder remembers its
 * bound game so late asynchronous icon loads can tell whether they still belong to it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemGame;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> {

    /**
     * Backing list. Null entries are allowed and bindGame shows them as blank rows.
     */
    private ArrayList<ItemGame> games = new ArrayList<>();

    /**
     * Appends to the current list and redraws every row. The raw List type means elements are
     * assumed to be ItemGame.
     */
    public void appendGames(List games) {
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    public void bindGame(GameViewHolder holder, int position) {
        ItemGame game = games.get(position);
        // Recorded before the async icon load so the load callback can detect that the holder has
        // since been rebound.
        holder.boundGame = game;

        // Square poster: half of the screen width minus the side margins
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.posterView.getLayoutParams();
        // If the cached width is 1080 px and the margin converts to 90 px, each side is (1080 −
        // 90) / 2 = 495 px. Integer division drops an odd pixel.
        int screenWidth = ScreenUtils.getCachedScreenWidth(holder.itemView.getContext()) - ScreenUtils.dpToPx(holder.itemView.getContext(), 30.0F);
        screenWidth = screenWidth / 2;
        layoutParams.width = layoutParams.height = screenWidth;
        holder.posterView.setLayoutParams(layoutParams);

        // A null entry only gets its poster size. Its texts, icon and click listener are
        // cleared.
        if (game != null) {
            ImageLoader.loadRoundedCornerImage(holder.itemView.getContext(), game.posterUrl, holder.posterView, 8);
            holder.nameText.setText(game.name);
            holder.gameNameText.setText(game.gameName);
            holder.onlineCountText.setText(String.valueOf(game.onlineUserCount));

            // SVGA icons go through SvgaCache and start animating once decoded; other URLs load as
            // a static image into the same view.
            if (LogUtils2.isSvgaFile(game.gameIconUrl)) {
                SvgaCache.loadWithListener(holder.itemView.getContext(), game.gameIconUrl, new SvgaCache.LoadListener() {
                    @Override
                    public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                        // Drops the result if the holder now shows another game, since recycled
                        // holders can be rebound before the load completes.
                        if (holder.boundGame != game) {
                            return;
                        }
                        holder.svgaIcon.setImageDrawable(drawable);
                        holder.svgaIcon.startAnimation();
                    }

                    // A failed load leaves the icon view unchanged.
                    @Override
                    public void loadFailed() {

                    }
                });
            } else {
                ImageLoader.loadImage(holder.itemView.getContext(), game.gameIconUrl, holder.svgaIcon);
            }

            holder.itemView.setOnClickListener(v -> onGameClick(holder, game, v));
        } else {
            holder.nameText.setText("");
            holder.gameNameText.setText("");
            holder.onlineCountText.setText("");
            if (holder.svgaIcon != null) {
                holder.svgaIcon.setImageDrawable(null);
            }
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Opens the room with a fixed source tag, then sends a click report. Clicks are reported on
     * every tap, unlike display reports.
     */
    private void onGameClick(GameViewHolder holder, ItemGame game, View v) {
        GameMessageUtils.openRoomSimple(holder.itemView.getContext(), game.roomId, "diamond_game");

        reportGameView(holder.itemView.getContext(), game, true);
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(ResourceIds2.gameListItem, parent, false);
        return new GameViewHolder(itemView);
    }

    /**
     * Runs when a row is attached to the window. Rows whose layout lacks the icon view are skipped
     * entirely, including the display report. The report flag lives on the game object, so it
     * survives rebinding and sends at most one display report per ItemGame; new objects passed to
     * setData report again.
     */
    public void onHolderAttached(GameViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder.svgaIcon == null) {
            return;
        }

        int pos = holder.getAdapterPosition();
        ItemGame game = games.get(pos);
        if (game == null) {
            return;
        }
        if (!game.report) {
            game.report = true;
            reportGameView(holder.itemView.getContext(), game, false);
        }

        // Loads the icon again on attach, with the same stale-result guard as bindGame.
        if (LogUtils2.isSvgaFile(game.gameIconUrl)) {
            SvgaCache.loadWithListener(holder.itemView.getContext(), game.gameIconUrl, new SvgaCache.LoadListener() {
                @Override
                public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                    if (holder.boundGame != game) {
                        return;
                    }
                    holder.svgaIcon.setImageDrawable(drawable);
                    holder.svgaIcon.startAnimation();
                }

                @Override
                public void loadFailed() {

                }
            });
        } else {
            ImageLoader.loadImage(holder.itemView.getContext(), game.gameIconUrl, holder.svgaIcon);
        }
    }

    /**
     * Builds one AI report from the game's list type, session and room, plus the stored user ID.
     * It also carries a one-element list holding a map of room ID, session ID and game ID as text.
     * Click and display reports differ only in event type and the list key given to setList.
     */
    private void reportGameView(Context context, ItemGame game, boolean clicked) {
        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = game.listType;
        aiDataHelper.data.sessionId = game.sessionId;
        aiDataHelper.data.postUid = game.roomId;
        aiDataHelper.data.uid = GeneralPreference.getUserId(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", game.roomId);
        map.put("sessionId", game.sessionId);
        map.put("gameMode", game.gameId + "");

        List<Object> list = new ArrayList<>();
        list.add(map);
        if (clicked) {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("13", list);
        } else {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("2", list);
        }

        UsageApiImpl.get().aiReport(context, aiDataHelper.getJsonStr());
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        bindGame(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(GameViewHolder holder) {
        onHolderAttached(holder);
    }

    /**
     * Replaces all games and redraws every row; newData must not be null.
     */
    public void setData(List<ItemGame> newData) {
        this.games.clear();
        this.games.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * boundGame is package-private and set only by bindGame. The view fields are looked up once
     * from the inflated row.
     */
    static class GameViewHolder extends RecyclerView.ViewHolder {
        public SVGAImageView svgaIcon;
        public ImageView posterView;
        public TextView onlineCountText;
        public TextView nameText;
        public TextView gameNameText;
        ItemGame boundGame;

        public GameViewHolder(View itemView) {
            super(itemView);

            svgaIcon = itemView.findViewById(ResourceIds.gameIcon);
            posterView = itemView.findViewById(ResourceIds.itemImage);
            onlineCountText = itemView.findViewById(ResourceIds.onlineCount);
            nameText = itemView.findViewById(ResourceIds.itemName);
            gameNameText = itemView.findViewById(ResourceIds.gameName);
        }
    }
}
