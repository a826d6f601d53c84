package com.brivitix.financas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adaptador da Lista Dinâmica de Contas Ativas
 * Esse arquivo é utilizado na atividade EditarContasActivity.java para popular o RecyclerView
 */
public class EditarContasAdapter extends RecyclerView.Adapter<EditarContasAdapter.ViewHolder>{

    /**
     * This is the activity in EditarContasActivity, so it can start activities without a new-task
     * flag.
     */
    private Context mContext;
    /**
     * Same list object as the caller's; changes here are shared.
     */
    private List<Conta> mContaList;
    private RecyclerView mRecyclerV;


    // Variavel do Construtor
    public EditarContasAdapter(List<Conta> mContaList, Context mContext, RecyclerView mRecyclerV) {
        this.mContaList = mContaList;
        this.mContext = mContext;
        this.mRecyclerV = mRecyclerV;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.editar_contas_row, parent, false);

        // Retorna o ViewHolderClass com o layout inflado.
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    // Armazena as Views de Cada Registro
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View layout;
        public TextView txv_nome_conta;
        public LinearLayout ll_conta_main;


        // Construtor da Classe
        public ViewHolder(View itemView) {
            super(itemView);

            layout = itemView;
            txv_nome_conta = itemView.findViewById(R.id.txv_nome_conta);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Pega o ID do Registro atraves da Posição do Registro
            int position = mRecyclerV.getChildLayoutPosition(v); // Pega a Posição do Clique

            int idConta = mContaList.get(position).getId();

            // Opens ContaActivity to edit the account whose id is passed under "idConta".
            Intent intent = new Intent(mContext, ContaActivity.class);
            Bundle dataBundle = new Bundle();

            // Id da Conta a ser editada
            dataBundle.putInt("idConta", idConta);
            intent.putExtras(dataBundle);

            mContext.startActivity(intent);
        }
    }


    // Substitua o conteúdo da visualização (chamado pelo gerenciador de layout)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binds only the name; every row looks the same apart from its text.
        Conta conta = mContaList.get(position);
        holder.txv_nome_conta.setText(conta.getNome());
    }




    // Retorna o tamanho dos Dados
    @Override
    public int getItemCount() {
        return mContaList.size();
    }


    // Remove o item da posição informada
    public void removeItem(int position) {
        // Also removes the item from the caller's list, since the same object is held.
        mContaList.remove(position);        // Remove o elemento
        notifyItemRemoved(position);        // Anima a Remoção
    }


    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they shift after a removal.
        return position;
    }



    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are not shared between positions.
        return position;
    }
}
