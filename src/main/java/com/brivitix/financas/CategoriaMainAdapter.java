package com.brivitix.financas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Adapter for editable category rows. Each row shows the name read-only, and the edit button
 * reveals the save and delete buttons.
 */
public class CategoriaMainAdapter extends RecyclerView.Adapter<CategoriaMainAdapter.ViewHolder> {
    private List<Categoria> mCategoriaList;
    private Context mContext;
    private RecyclerView mRecyclerV;

    //<editor-fold desc="ViewHolder">
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public EditText edtx_nome;
        public ImageButton imgbtn_editar;
        public ImageButton imgbtn_salvar;
        public ImageButton imgbtn_deletar;
        public LinearLayout ll_categoria;

        //<editor-fold desc="ViewHolder (ViewHolder)">
        public ViewHolder(View v) {
            super(v);

            //referenciando o layout
            layout = v;

            //instanciando os componentes do layout
            edtx_nome = layout.findViewById(R.id.edtx_nome);
            imgbtn_editar = layout.findViewById(R.id.imgbtn_editar);
            imgbtn_salvar = layout.findViewById(R.id.imgbtn_salvar);
            imgbtn_deletar = layout.findViewById(R.id.imgbtn_deletar);
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="CategoriaMainAdapter">
    public CategoriaMainAdapter(List<Categoria> categoriaList, Context context, RecyclerView recyclerV){
        // The list is kept by reference, so removeItem also shrinks the caller's list.
        mCategoriaList = categoriaList;
        mContext = context;
        mRecyclerV = recyclerV;
    }
    //</editor-fold>

    //<editor-fold desc="OnCreateViewHolder">
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //instanciando o layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categorias_main_row,parent,false);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }
    //</editor-fold>

    //<editor-fold desc="OnBindViewHolder">
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //dados da posicao atual
        final Categoria marcador = mCategoriaList.get(position);

        //mantem a edittext desabilitada para edicao
        holder.edtx_nome.setEnabled(false);

        //define o valor para a edittext
        holder.edtx_nome.setText(marcador.getNome());

        //deixa a imagebutton de salvar e excluir invisiveis
        holder.imgbtn_salvar.setVisibility(View.GONE);
        // Rows are recycled, so edit mode is reset on every bind. Otherwise a row left in edit
        // mode would carry over to another category.
        holder.imgbtn_deletar.setVisibility(View.GONE);
        holder.imgbtn_editar.setVisibility(View.VISIBLE);

        //<editor-fold desc="OnClickListener imgbtn_editar">
        holder.imgbtn_editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //habilita a edittext para edicao
                holder.edtx_nome.setFocusable(true);
                holder.edtx_nome.setEnabled(true);
                holder.edtx_nome.requestFocus();

                //seta o cursor do teclado ao final da edittext
                int tamTxt = holder.edtx_nome.getText().length();
                // Placing the selection at the text length puts the caret after the last
                // character. For example, "Casa" puts it at index 4.
                holder.edtx_nome.setSelection(tamTxt);

                //deixa as imagebuttons de salvar e excluir visiveis
                holder.imgbtn_salvar.setVisibility(View.VISIBLE);
                holder.imgbtn_deletar.setVisibility(View.VISIBLE);
                // While editing, only save and delete are visible, and edit is hidden.
                holder.imgbtn_editar.setVisibility(View.GONE);
            }
        });
        //</editor-fold>

        //<editor-fold desc="OnClickListener imgbtn_salvar">
        holder.imgbtn_salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name that differs only by surrounding spaces count as
                // unchanged, and it makes blank input count as empty.
                String novoNome = holder.edtx_nome.getText().toString().trim();

                // The database is written only when the trimmed name is non-empty and differs from
                // the stored one. Otherwise the row just leaves edit mode.
                if(!novoNome.equals(marcador.getNome()) && !novoNome.equals("")){
                    //atualiza o objeto marcador
                    marcador.setNome(novoNome);
                    //define o nome digitado pelo usuario a edittext
                    holder.edtx_nome.setText(novoNome);
                    //desabilita a edittext de edicao
                    holder.edtx_nome.setEnabled(false);
                    //atualiza o marcador no banco de dados
                    CategoriaDbController crud = new CategoriaDbController(v.getContext());
                    // marcador is the same object held in the list, so the list already carries
                    // the new name before this write.
                    crud.update(marcador);
                    //define as propriedades da imagebutton para visivel ou invisivel
                    holder.imgbtn_editar.setVisibility(View.VISIBLE);
                    holder.imgbtn_salvar.setVisibility(View.GONE);
                    // Both branches return the row to its read-only state: edit visible, save and
                    // delete hidden.
                    holder.imgbtn_deletar.setVisibility(View.GONE);
                }
                else{
                    //volta a mostrar o nome salvo
                    holder.edtx_nome.setText(marcador.getNome());
                    //desabilita a edittext de edicao
                    holder.edtx_nome.setEnabled(false);
                    //define as propriedades da imagebutton para visivel ou invisivel
                    holder.imgbtn_editar.setVisibility(View.VISIBLE);
                    holder.imgbtn_salvar.setVisibility(View.GONE);
                    holder.imgbtn_deletar.setVisibility(View.GONE);
                }
            }
        });
        //</editor-fold>

        //<editor-fold desc="OnClickListener imgbtn_deletar">
        holder.imgbtn_deletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = marcador.getId();
                CategoriaDbController crud = new CategoriaDbController(v.getContext());
                // The database row is removed before the list entry.
                crud.delete(id);

                //remover a categoria da lista pela posicao atual do item
                int posicaoAtual = holder.getAdapterPosition();
                // The current adapter position is used instead of the bound position, because
                // earlier removals shift items. NO_POSITION means the row is no longer attached to
                // the adapter.
                if (posicaoAtual != RecyclerView.NO_POSITION) {
                    removeItem(posicaoAtual);
                }
            }
        });
        //</editor-fold>
    }
    //</editor-fold>

    @Override
    public int getItemCount() {
        return mCategoriaList.size();
    }

    /**
     * Removes the item from the backing list and notifies only that slot. Items after it move down
     * by one position.
     */
    public void removeItem(int position) {
        mCategoriaList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a removal the same id refers to a different category.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a row view is only reused for the same position.
        return position;
    }
}
