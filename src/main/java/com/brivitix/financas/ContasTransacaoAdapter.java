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
import android.widget.Toast;

import java.util.List;

/**
 * Adaptador da Lista Dinâmica de Contas Ativas da TRANSAÇÃO
 */
public class ContasTransacaoAdapter extends RecyclerView.Adapter<ContasTransacaoAdapter.ViewHolder>{
    /**
     * Activity whose result is set and which is finished once an account is picked.
     */
    private Activity mActivity;
    private Context mContext;
    private List<Conta> mContaList;
    private RecyclerView mRecyclerV;
    /**
     * -1 means no account is current, so no row is checked unless some Conta has id -1.
     */
    private int idConta = -1;
    /**
     * -1 means the screen only picks an account and writes nothing to the database.
     */
    private int idTransacao = -1;


    // Variavel do Construtor
    public ContasTransacaoAdapter(Activity mActivity, List<Conta> mContaList, Context mContext, RecyclerView mRecyclerV, int idTransacao, int idConta) {
        this.mActivity = mActivity;
        this.mContaList = mContaList;
        this.mContext = mContext;
        this.mRecyclerV = mRecyclerV;
        this.idTransacao = idTransacao;
        this.idConta = idConta;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.contas_transacao_row, parent, false);

        // Retorna o ViewHolderClass com o layout inflado.
        ViewHolder viewHolder = new ViewHolder(view);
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


            // Quando idTransacao for = -1, significa que não se está editando transação
            // ele deve devolver a conta selecionada
            if(idTransacao != -1) {

                TransacoesDbController crud = new TransacoesDbController(mContext);
                if (crud.updateConta(idTransacao, idContaSelecionada) == false) {
                    String message = mContext.getResources().getString(R.string.erro_update_categoria_tarefa);
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    mActivity.finish();
                }

                Intent data = new Intent();
                Bundle dataBundle = new Bundle();

                dataBundle.putInt("idConta", idContaSelecionada);
                data.putExtras(dataBundle);


                // The caller receives the chosen id under the key "idConta" with RESULT_OK.
                mActivity.setResult(mActivity.RESULT_OK, data);
                mActivity.finish(); // Apenas associa e sai

            }else{
                // Apenas devolver o id da conta selecionada

                Intent data = new Intent();
                Bundle dataBundle = new Bundle();

                dataBundle.putInt("idConta", idContaSelecionada);
                data.putExtras(dataBundle);


                mActivity.setResult(mActivity.RESULT_OK, data);
                mActivity.finish(); // Apenas associa e sai
            }
        }
    }


    // Substitua o conteúdo da visualização (chamado pelo gerenciador de layout)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Conta conta = mContaList.get(position);
        holder.txv_nome_conta.setText(conta.getNome());


        // Verifica se a Conta Atual é a Conta da Transação para marcar
        if(idConta == conta.getId()){
            holder.imgv_check.setVisibility(View.VISIBLE);
        }else{
            // Holders are recycled, so the check must be hidden explicitly or a reused row could
            // keep an earlier mark.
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
        // The adapter holds the same list object it was given, so this also removes the item from
        // the caller's list.
        mContaList.remove(position);        // Remove o elemento
        notifyItemRemoved(position);        // Anima a Remoção
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after removeItem and do not identify an account.
        return position;
    }



    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }
}
