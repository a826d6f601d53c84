/*
 * Lists categories for the category picker screen. Tapping a row either records the choice on a
 * stored transaction or only returns it, then ends the activity with the chosen id. Each
 * ViewHolder listens to clicks on its whole row. The click turns the tapped view into a list
 * position through the RecyclerView and reads the Categoria there. Binding shows a check mark only
 * on the row whose id equals idCategoria.
 */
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

public class CategoriaTransacaoAdapter extends RecyclerView.Adapter<CategoriaTransacaoAdapter.ViewHolder> {
    /**
     * The same list instance the activity loaded; positions in the RecyclerView index directly
     * into it.
     */
    private List<Categoria> mCategoriaList;
    /**
     * Used for database controllers and toasts; the activity passes its application context here.
     */
    private Context mContext;
    /**
     * Needed to set the activity result and close the picker from inside a row click.
     */
    private Activity mActivity;
    /**
     * Used in onClick to turn the tapped row view into its position.
     */
    private RecyclerView mRecyclerV;
    /**
     * -1 means no transaction is stored yet, so a tap only returns the chosen id.
     */
    private int idTransacao = -1;
    /**
     * Only compared during binding to place the check mark; clicks do not change it.
     */
    private int idCategoria = -1;

    /**
     * The holder is its own click listener, so the whole row is the tap target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View layout;
        public TextView txv_nome;
        public ImageView imgv_check;

        public ViewHolder(View v) {
            super(v);

            //referenciando o layout
            layout = v;

            //instanciando os componentes do layout
            txv_nome = layout.findViewById(R.id.txv_nome);
            // Check mark view, shown or hidden on every bind.
            imgv_check = layout.findViewById(R.id.imgv_check);

            //anexando o onClickListener a este layout
            v.setOnClickListener(this);
        }

        //<editor-fold desc="onClick">
        @Override
        public void onClick(View v) {
            // getChildLayoutPosition maps the tapped child view to its list index. Tapping the
            // third row gives pos 2, so the third Categoria is chosen.
            int pos = mRecyclerV.getChildLayoutPosition(v);
            Categoria marcador = mCategoriaList.get(pos);
            int id = marcador.getId();

            // Same two paths as the activity's save action. With a stored transaction its category
            // is updated first; either way the id is returned.
            if(idTransacao != -1){
                //se uma transacao ja tiver sido cadastrada
                if(!new TransacoesDbController(mContext).updateCategoria(idTransacao,id)) {
                    // When no transaction row could be updated, the error is shown and the
                    // activity is told to finish.
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.erro_update_categoria_tarefa), Toast.LENGTH_LONG).show();
                    mActivity.finish();
                }

                //monta o intent de resultado
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Same result key as the activity uses. This path does not return tipoTransacao.
                bundle.putInt("idCategoria",id);
                intent.putExtras(bundle);

                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            } else {
                //monta o intent de resultado
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("idCategoria",id);
                intent.putExtras(bundle);

                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        }
        //</editor-fold>
    }

    /**
     * idTrans and idCat use -1 to mean none, like the activity's fields.
     */
    public CategoriaTransacaoAdapter(Activity activity, List<Categoria> categoriaList, Context context, RecyclerView recyclerV, int idTrans, int idCat){
        mActivity = activity;
        mCategoriaList = categoriaList;
        mContext = context;
        mRecyclerV = recyclerV;
        idTransacao = idTrans;
        idCategoria = idCat;
    }

    /**
     * The click listener is attached in the ViewHolder constructor, so nothing else is set here.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //instanciando o layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categorias_row,parent,false);

        // Each holder is created once per view type.
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    //<editor-fold desc="OnBindViewHolder">
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //dados da posicao atual
        Categoria categoria = mCategoriaList.get(position);

        // Only the name is shown; the id is used to place the check mark.
        holder.txv_nome.setText(categoria.getNome());

        // With idCategoria 3, only the row for the category with id 3 shows the check; with -1, no
        // row does.
        if(idCategoria == categoria.getId()){
            holder.imgv_check.setVisibility(View.VISIBLE);
        }
        else{
            // The check is hidden explicitly so a rebound holder never keeps a check from an
            // earlier bind.
            holder.imgv_check.setVisibility(View.GONE);
        }
    }
    //</editor-fold>

    @Override
    public int getItemCount() {
        // Tracks the shared list, so the row count follows its current size.
        return mCategoriaList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, not the category id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder from one
        // position at a different position.
        return position;
    }
}
