/*
 * Binds a list of Transacoes to RecyclerView rows and opens the detail screen when a row is
 * tapped. onBindViewHolder picks the strip colour, value icon and visible fields from the type
 * code: 1 and 2 show account and category names from the list item, while 3 hides the category and
 * looks up the origin and destination account names through ContaDbController. The click handler
 * maps the tapped view back to a list position through the RecyclerView and passes the transaction
 * id and type to TransacaoActivity. The list is held by reference, so removeItem also changes the
 * caller's list.
 */
package com.brivitix.financas;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class TransacoesMainAdapter extends RecyclerView.Adapter<TransacoesMainAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept so a click can turn the tapped row view back into an adapter position.
     */
    private RecyclerView mRecyclerV;

    private List<Transacoes> mTransacoesList;

    /**
     * Stores the given list itself, not a copy, so later changes to it by either side are seen by
     * both.
     */
    public TransacoesMainAdapter(List<Transacoes> list, Context context, RecyclerView recyclerView) {
        mTransacoesList = list;
        mContext = context;
        mRecyclerV = recyclerView;
    }

    /**
     * The whole row is the click target, set in the constructor with this holder as the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View view_cor_transacoes, layout;
        public TextView txv_descricao_transacao, txv_data_transacao,
                        txv_valor_transacao, txv_conta_transacao, txv_categoria_transacao, txv_conta_destino_transacao;

        public ViewHolder(View view) {
            super(view);

            layout = view;

            view_cor_transacoes = view.findViewById(R.id.view_cor_transacoes);
            txv_descricao_transacao = view.findViewById(R.id.txv_descricao_transacao);
            txv_data_transacao = view.findViewById(R.id.txv_data_transacao);
            txv_valor_transacao = view.findViewById(R.id.txv_valor_transacao);
            txv_conta_transacao = view.findViewById(R.id.txv_conta_transacao);
            txv_categoria_transacao = view.findViewById(R.id.txv_categoria_transacao);
            txv_conta_destino_transacao = view.findViewById(R.id.txv_conta_destino_transacao);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            final int pos;
            final int transacao_id;
            final int tipo_id;

            // getChildLayoutPosition gives the row's position in the current layout, which indexes
            // mTransacoesList directly because the adapter maps position i to element i.
            pos = mRecyclerV.getChildLayoutPosition(v);
            transacao_id = mTransacoesList.get(pos).getId();
            tipo_id = mTransacoesList.get(pos).getTipo();

            final Intent i = new Intent(v.getContext(), TransacaoActivity.class);
            Bundle idTransacaoBundle = new Bundle();
            // The id and the type go into the Bundle under "idTrasacao" and "TRANSACAO", spelled
            // exactly as here.
            idTransacaoBundle.putInt("idTrasacao", transacao_id);
            idTransacaoBundle.putInt("TRANSACAO", tipo_id);
            i.putExtras(idTransacaoBundle);

            v.getContext().startActivity(i);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transacoes_main_row, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Transacoes transacao = mTransacoesList.get(position);

        // Type codes 1, 2 and 3 each set every field of the row; any other code binds nothing, so
        // a recycled holder keeps the previous row's content.
        if (transacao.getTipo() == 1) { //remover

            holder.view_cor_transacoes.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.txv_descricao_transacao.setText(transacao.getDescricao());
            holder.txv_data_transacao.setText(transacao.getData());
            // The value is parsed to a double and printed as currency in the device's default
            // locale.
            double d = Double.valueOf(transacao.getValor());
            NumberFormat fmt = NumberFormat.getCurrencyInstance();
            String formatado = fmt.format(d);
            holder.txv_valor_transacao.setText(formatado);
            holder.txv_valor_transacao.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_black_18dp, 0, 0, 0);
            holder.txv_conta_transacao.setText(transacao.getNome_conta());
            holder.txv_categoria_transacao.setText(transacao.getNome_categoria());
            // Set visible again because a recycled holder may have hidden it while showing a
            // transfer.
            holder.txv_categoria_transacao.setVisibility(View.VISIBLE);

            // Only transfers have a destination account, so this field is hidden for the other
            // types.
            holder.txv_conta_destino_transacao.setVisibility(View.GONE);
        } else if (transacao.getTipo() == 2) { //adicionar

            holder.view_cor_transacoes.setBackgroundColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.txv_descricao_transacao.setText(transacao.getDescricao());
            holder.txv_data_transacao.setText(transacao.getData());
            double d = Double.valueOf(transacao.getValor());
            NumberFormat fmt = NumberFormat.getCurrencyInstance();
            String formatado = fmt.format(d);
            holder.txv_valor_transacao.setText(formatado);
            holder.txv_valor_transacao.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_black_18dp, 0, 0, 0);
            holder.txv_conta_transacao.setText(transacao.getNome_conta());
            holder.txv_categoria_transacao.setText(transacao.getNome_categoria());
            holder.txv_categoria_transacao.setVisibility(View.VISIBLE);

            holder.txv_conta_destino_transacao.setVisibility(View.GONE);
        } else if (transacao.getTipo() == 3) { //transferir

            holder.view_cor_transacoes.setBackgroundColor(mContext.getResources().getColor(R.color.colorPurple));
            holder.txv_descricao_transacao.setText(transacao.getDescricao());
            holder.txv_data_transacao.setText(transacao.getData());
            double d = Double.valueOf(transacao.getValor());
            NumberFormat fmt = NumberFormat.getCurrencyInstance();
            String formatado = fmt.format(d);
            holder.txv_valor_transacao.setText(formatado);
            holder.txv_valor_transacao.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_swap_vert_black_18dp, 0, 0, 0);
            holder.txv_categoria_transacao.setVisibility(View.GONE);
            holder.txv_conta_destino_transacao.setVisibility(View.VISIBLE);

            // Transfers carry account ids instead of names, so both names are read from the
            // account table on every bind; an id with no rows leaves that name empty.
            ContaDbController crud = new ContaDbController(mContext);

            Cursor cursor_conta_origem = crud.read(transacao.getId_conta_origem());
            String nome_conta_origem = "";
            if (cursor_conta_origem.getCount() > 0){
                nome_conta_origem = cursor_conta_origem.getString(cursor_conta_origem.getColumnIndex("nome_conta"));
            }
            Cursor cursor_conta_destino = crud.read(transacao.getId_conta_destino());
            String nome_conta_destino = "";
            if (cursor_conta_destino.getCount() > 0){
                nome_conta_destino = cursor_conta_destino.getString(cursor_conta_origem.getColumnIndex("nome_conta"));
            }
            // Both cursors are closed once their names have been read, so each bind does not leave
            // them open.
            cursor_conta_origem.close();
            cursor_conta_destino.close();

            holder.txv_conta_transacao.setText(nome_conta_origem);
            holder.txv_conta_destino_transacao.setText(nome_conta_destino);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across removals.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so RecyclerView does not reuse a holder from
        // one position for another.
        return position;
    }

    @Override
    public int getItemCount() {
        return mTransacoesList.size();
    }

    /**
     * Removes the item from the shared list and notifies only that slot, so the rows after it
     * shift down by one without a full rebind.
     */
    public void removeItem(int position) {
        mTransacoesList.remove(position);
        notifyItemRemoved(position);
    }
}
