/*
 * Binds each account's name and precomputed balance to a row, taking the balance from a list of
 * doubles at the same position as the account. The balance is formatted as currency for the
 * default locale and coloured by its sign.
 */
package com.brivitix.financas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ContasMainAdapter extends RecyclerView.Adapter<ContasMainAdapter.ViewHolder> {

    private List<Conta> mContaList;

    private RecyclerView mRecyclerV;
    private Context mContext;
    private double mValorTotal;

    List<Double> dblValorContas = new ArrayList<>();


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txv_nome_conta;
        public TextView txv_saldo_conta;

        public LinearLayout ll_conta_main;

        public View layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            txv_nome_conta = v.findViewById(R.id.txv_nome_conta);
            txv_saldo_conta = v.findViewById(R.id.txv_saldo_conta);

        }
    }

    /**
     * Removes the account at position from the list and notifies the view so the row animates out.
     */
    public void removeItem(int position) {
        mContaList.remove(position);
        notifyItemRemoved(position);
    }

    public ContasMainAdapter(List<Conta> mContaList, Context mContext, RecyclerView mRecyclerV, List<Double> dblValorContas) {
        this.mContaList = mContaList;
        this.mContext = mContext;
        this.mRecyclerV = mRecyclerV;
        this.dblValorContas=dblValorContas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contas_main_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Conta conta = mContaList.get(position);

        holder.txv_nome_conta.setText(conta.getNome());
        double val = dblValorContas.get(position);

        // NumberFormat.getCurrencyInstance uses the device's default locale for the symbol and
        // separators.
        String currency = NumberFormat.getCurrencyInstance().format(val);
        // Negative balances use colorPrimary, while zero and positive balances use colorGreen; for
        // example, -12.5 gets colorPrimary and 0 gets colorGreen.
        if(val<0){
            holder.txv_saldo_conta.setText(String.valueOf(currency));
            holder.txv_saldo_conta.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            holder.txv_saldo_conta.setText(String.valueOf(currency));
            holder.txv_saldo_conta.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }

    }

    @Override
    public int getItemCount() {
        return mContaList.size();
    }

    /**
     * Ids are positions, not account ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
