package com.brivitix.financas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SelecionarContaTransferenciaAdapter extends RecyclerView.Adapter<SelecionarContaTransferenciaAdapter.ViewHolder>{
    /**
     * Activity whose result is set and which is finished when an account is picked.
     */
    private Activity mActivity;
    private Context mContext;
    private List<Conta> mContaList;
    private RecyclerView mRecyclerV;
    private int idConta = -1;
    private int idTransacao = -1;


    // Variavel do Construtor
    public SelecionarContaTransferenciaAdapter(Activity mActivity, List<Conta> mContaList, Context mContext, RecyclerView mRecyclerV) {
        this.mActivity = mActivity;
        this.mContaList = mContaList;
        this.mContext = mContext;
        this.mRecyclerV = mRecyclerV;
        // These assign the fields to themselves, so both keep their initial -1.
        this.idTransacao = idTransacao;
        this.idConta = idConta;
    }


    @Override
    public SelecionarContaTransferenciaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.contas_transacao_row, parent, false);

        // Retorna o ViewHolderClass com o layout inflado.
        SelecionarContaTransferenciaAdapter.ViewHolder viewHolder = new SelecionarContaTransferenciaAdapter.ViewHolder(view);
        return viewHolder;
    }


    // Armazena as Views de Cada Registro
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View layout;
        public TextView txv_nome_conta;
        public ImageView imgv_check;


        // Construtor da Classe
        public ViewHolder(View itemView) {
            super(itemView);

            layout = itemView;
            txv_nome_conta = itemView.findViewById(R.id.txv_nome_conta);
            imgv_check = itemView.findViewById(R.id.imgv_check);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Pega o ID do Registro atraves da Posição do Registro
            int position = mRecyclerV.getChildLayoutPosition(v); // Pega a Posição do Clique
            int idContaSelecionada = mContaList.get(position).getId();


            Intent data = new Intent();
            Bundle dataBundle = new Bundle();

            dataBundle.putInt("idConta", idContaSelecionada);
            data.putExtras(dataBundle);

            // Always returns the chosen id under "idConta" and writes nothing to the database.
            mActivity.setResult(mActivity.RESULT_OK, data);
            mActivity.finish(); // Apenas associa e sai
        }
    }


    // Substitua o conteúdo da visualização (chamado pelo gerenciador de layout)
    @Override
    public void onBindViewHolder(SelecionarContaTransferenciaAdapter.ViewHolder holder, int position) {
        Conta conta = mContaList.get(position);
        holder.txv_nome_conta.setText(conta.getNome());


        // Verifica se a Conta Atual é a Conta marcada
        if(idConta == conta.getId()){
            holder.imgv_check.setVisibility(View.VISIBLE);
        }else{
            // Holders are recycled, so the check is hidden explicitly.
            holder.imgv_check.setVisibility(View.GONE);
        }

    }


    // Retorna o tamanho dos Dados
    @Override
    public int getItemCount() {
        return mContaList.size();
    }


    // Remove o item da posição informada
    public void removeItem(int position) {
        // The same list object the caller passed is changed.
        mContaList.remove(position);        // Remove o elemento
        notifyItemRemoved(position);        // Anima a Remoção
    }


    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they shift after removeItem.
        return position;
    }



    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are not reused across positions.
        return position;
    }
}
