/*
 * Shows the receipt print fields as a checklist with group headers. Every row uses one layout that
 * holds both a title view and a field block, and onBindViewHolder shows one and hides the other
 * according to the field's type. Tapping a field hands it to the listener. The adapter never
 * changes isCheck itself; once the listener returns, the row is redrawn from the field.
 */
package cyrezo.apk.adapter.wode;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.javabean.wode.PrinterField;
import cyrezo.apk.utils.OnItemClickListener;

import java.util.List;

/**
 * 小票打印字段：type -1 为分组标题，其它为可勾选字段，点击交给监听处理(切换并保存)
 */
public class PrinterSettingAdapter extends RecyclerView.Adapter<PrinterSettingAdapter.Holder> {

    private List<PrinterField> fields;
    private Context context;
    private OnItemClickListener<PrinterField> listener;

    public PrinterSettingAdapter(List<PrinterField> fields, Context context) {
        this.fields = fields;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<PrinterField> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_printer_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final PrinterField field = fields.get(position);
        // Type -1 marks a header; its click block is hidden, so headers never reach the listener.
        boolean isTitle = field.getType() == -1;
        holder.tvTitle.setVisibility(isTitle ? View.VISIBLE : View.GONE);
        holder.layoutField.setVisibility(isTitle ? View.GONE : View.VISIBLE);
        // Both texts and the check box are set on every row, so a recycled holder keeps no stale
        // value from its previous field.
        holder.tvTitle.setText(field.getName());
        holder.tvName.setText(field.getName());
        holder.cbCheck.setChecked(field.isCheck());
        holder.layoutField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(field);
                }
                // getAdapterPosition gives the row's current place, which can differ from the
                // bound position after inserts or removals.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View layoutField;
        TextView tvName;
        CheckBox cbCheck;

        Holder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            layoutField = view.findViewById(R.id.layout_field);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }
}
