package com.prilelor.elrorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.elrorio.model.bean.ItemBean2Rupee;
import com.prilelor.elrorio.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ExchangeAdapter;

/**
 * The wallet's exchange screen: the bean offers of extra_exchange_list_data in a list. With a
 * currency (extra_user_currency_type) a pick withdraws beans to money; without one it exchanges
 * beans to diamonds, and a done exchange returns result 3 so the wallet shows its recharge tab.
 */
public class ActivityWithdrawExchange extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.hasExtra("extra_user_currency_type") ? 1 : 2;
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        ExchangeAdapter adapter = new ExchangeAdapter("wallet", intent.getStringExtra("extra_user_currency_name"));
        list.setAdapter(adapter);
        setContentView(list);
        List<ItemBean2Rupee> offers = (List<ItemBean2Rupee>) intent.getSerializableExtra("extra_exchange_list_data");
        adapter.setData(type, this, offers != null ? offers : new ArrayList<>(), intent.getLongExtra("extra_user_beans", 0),
                intent.getStringExtra("extra_user_token"), received -> {
                    if (type == 2) {
                        setResult(3);
                    }
                    finish();
                });
    }
}
