/*
 * Lists exchange offers in a RecyclerView, where each row trades a "from" amount of beans for a
 * "to" amount of either cash (type 1, shown with a unit name) or diamonds (any other type).
 * Tapping a row reports a usage event, then checks "from" against the stored balance and shows
 * either an "insufficient" dialog or a confirm dialog. Confirming shows a shared loading dialog
 * and posts a billing request through RxJava. The response hides the loading dialog and either
 * passes the "to" amount to the listener or shows a failure toast. setData must run before rows
 * are tapped, because it supplies the activity, user id, balance and type that every later step
 * reads.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemBean2Rupee;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExchangeAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned copy of the offers; setData replaces its contents wholesale and row positions
     * index straight into it.
     */
    private ArrayList<ItemBean2Rupee> items = new ArrayList<>();
    /**
     * Read in the request callbacks to skip UI work once the screen is finishing, and in setData
     * to read the stored token.
     */
    private Activity activity;
    private String unitName;
    private String sourceName;
    /**
     * Sent with every billing post; comes from setData or, when that is empty, from the stored
     * token.
     */
    private String userId;
    /**
     * Created lazily on the first confirm and reused for every later request; showLoadingDialog
     * and dismissLoadingDialog are the only code that touches it.
     */
    private Dialog loadingDialog;
    /**
     * Compared with each offer's "from" on tap; nothing in this class lowers it after an exchange
     * succeeds, so it changes only through another setData call.
     */
    private long balance;
    private OnExchangeListener listener;
    /**
     * 1 selects the withdraw request, rupee icon and withdraw texts; any other value selects the
     * diamond path.
     */
    private int type;

    public ExchangeAdapter(String source, String unit) {
        this.sourceName = source;
        this.unitName = unit;
    }

    /**
     * Posts only the "from" amount; "to" is held for the listener. For example, an offer of 1000
     * beans for 10 diamonds posts 1000 and, on a non-null result, calls onExchanged(10).
     */
    private void requestWithdrawDiamond(Context context, long from, long to) {
        BillingApiImpl.postWithdrawDiamond(userId, from)
                .subscribe(new Observer<Gson_Result>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Gson_Result gson_result) {
                        // Once the activity is finishing, the callback does nothing, so no dialog
                        // or toast is touched for a screen that is going away.
                        if (activity != null && !activity.isFinishing()) {
                            dismissLoadingDialog();
                            // A missing listener is handled like a null result: the user sees the
                            // failure toast and no callback fires.
                            if (listener != null && gson_result != null) {
                                listener.onExchanged(to);
                            } else {
                                ToastUtils.showShort(context, "exchange failed");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity != null && !activity.isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils.showShort(context, "exchange failed");
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Same flow as the diamond request but calls postWithdraw and uses the withdraw failure text;
     * the two stay in step only by hand.
     */
    private void requestWithdraw(Context context, long from, long to) {
        BillingApiImpl.postWithdraw(userId, from)
                .subscribe(new Observer<Gson_Result>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Gson_Result gson_result) {
                        if (activity != null && !activity.isFinishing()) {
                            dismissLoadingDialog();
                            if (listener != null && gson_result != null) {
                                listener.onExchanged(to);
                            } else {
                                ToastUtils.showShort(context, "withdraw failed");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity != null && !activity.isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils.showShort(context, "withdraw failed");
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * The isShowing check makes repeated calls harmless, for example from both onNext and onError
     * paths.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a new 300dp-wide confirm dialog on each tap. Locale.US keeps the formatted numbers in
     * ASCII digits. The withdraw format gets from, to and unit name, and the diamond format gets
     * only from and to.
     */
    private void buildExchangeDialog(Context context, ItemBean2Rupee bean) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(ResourceIds2.dialogExchangeConfirm, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.dpToPx(context, 300.0F);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        TextView tvDialogMsg = view.findViewById(ResourceIds.dialogMessage);
        if (type == 1) {
            tvDialogMsg.setText(String.format(Locale.US, context.getString(StringRes.withdrawConfirmFormat), bean.from, bean.to, unitName));
        } else {
            tvDialogMsg.setText(String.format(Locale.US, context.getString(StringRes.diamondConfirmFormat), bean.from, bean.to));
        }
        dialog.show();

        // One listener serves both buttons. Only the confirm id starts loading and the request,
        // which is chosen again by type at click time.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == ResourceIds.confirmButton) {
                    showLoadingDialog(context);
                    if (type == 1) {
                        requestWithdraw(context, bean.from, bean.to);
                    } else {
                        requestWithdrawDiamond(context, bean.from, bean.to);
                    }
                }
                // Runs for both cancel and confirm, so the confirm dialog is already gone while
                // the loading dialog is up.
                dialog.dismiss();
            }
        };

        View viewConfirm = view.findViewById(ResourceIds.confirmButton);
        viewConfirm.setOnClickListener(listener);
        View viewCancel = view.findViewById(ResourceIds.cancelButton);
        viewCancel.setOnClickListener(listener);
    }

    /**
     * Shows a fresh message dialog whose only wired button closes it; no request is made.
     */
    private void showInsufficientDialog(Context context) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(ResourceIds2.dialogExchangeInsufficient, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.dpToPx(context, 300.0F);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        TextView tvDialogMsg = view.findViewById(ResourceIds.dialogMessage);
        if (type == 1) {
            tvDialogMsg.setText(context.getString(StringRes.withdrawInsufficient));
        } else {
            tvDialogMsg.setText(context.getString(StringRes.diamondInsufficient));
        }
        dialog.show();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };

        View viewConfirm = view.findViewById(ResourceIds.confirmButton);
        viewConfirm.setOnClickListener(listener);
    }

    /**
     * The first call builds a 260x160dp dialog from the given context and keeps it; later calls
     * only re-show it if hidden. Because it is non-cancelable, the back key cannot close it; only
     * dismissLoadingDialog does, after a response.
     */
    private void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(ResourceIds2.dialogLoading, null);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
            layoutParams.width = ScreenUtils.dpToPx(context, 260.0F);
            layoutParams.height = ScreenUtils.dpToPx(context, 160.0F);
            loadingDialog.getWindow().setAttributes(layoutParams);
            loadingDialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sets the value text from "to" (with the unit name in type 1) and the title from "from" plus
     * the beans label. The click handler is set again on each bind, so a recycled row never keeps
     * an earlier offer.
     */
    public void bindItem(final ExchangeViewHolder holder, int position) {
        final ItemBean2Rupee bean = items.get(position);
        if (type == 1) {
            holder.iconView.setImageResource(DrawableIds.iconRupee);
            holder.valueView.setText(bean.to + " " + unitName);
        } else {
            holder.iconView.setImageResource(DrawableIds.iconDiamond);
            holder.valueView.setText(String.valueOf(bean.to));
        }
        holder.titleView.setText(bean.from + " " + holder.itemView.getContext().getString(StringRes.beans));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    // The reported value is the offer's "from" amount as text, under an event name
                    // chosen by type.
                    UsageApiImpl.get().report(holder.itemView.getContext(), "event_click_beans_exchange_item", String.valueOf(bean.from));
                } else {
                    UsageApiImpl.get().report(holder.itemView.getContext(), "event_click_beans_exchange_diamond_item", String.valueOf(bean.from));
                }
                // The check is strict, so a tap is allowed when "from" equals the balance. With a
                // balance of 500, an offer of 500 opens the confirm dialog and an offer of 600
                // opens the insufficient dialog.
                if (bean.from > balance) {
                    showInsufficientDialog(holder.itemView.getContext());
                    return;
                }
                buildExchangeDialog(holder.itemView.getContext(), bean);
            }
        });
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated against the parent for layout params but not attached; RecyclerView attaches it
        // itself.
        View view = inflater.inflate(ResourceIds2.itemExchange, viewGroup, false);
        ExchangeViewHolder holder = new ExchangeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExchangeViewHolder holder = (ExchangeViewHolder) viewHolder;
        bindItem(holder, i);
    }

    /**
     * Replaces all state at once. TextUtils.isEmpty treats both null and "" as missing, which
     * triggers the token fallback. notifyDataSetChanged rebinds every row so the new type and
     * balance apply to icons and tap checks.
     */
    public void setData(int type, Activity activity, List<ItemBean2Rupee> list,
                        long balance, String userId, OnExchangeListener listener) {
        this.balance = balance;
        this.activity = activity;
        this.listener = listener;
        this.userId = userId;
        // Fall back to the stored value when none is passed in
        if (TextUtils.isEmpty(userId)) { this.userId = GeneralPreference.getToken(activity); }
        items.clear();
        // Copies the caller's elements, so later changes to the passed list do not show here until
        // setData is called again.
        items.addAll(list);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Receives the "to" amount of an exchange whose request returned a non-null result.
     */
    public interface OnExchangeListener {
        void onExchanged(long furnaceCoin);
    }

    /**
     * Caches the three row views so bindItem avoids repeated lookups.
     */
    static class ExchangeViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView valueView;
        TextView titleView;

        public ExchangeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ResourceIds.icon);
            valueView = itemView.findViewById(ResourceIds.value);
            titleView = itemView.findViewById(ResourceIds.title);
        }
    }

}
