/*
 * Bottom sheet that shows each entry's reason text in a ListView. A tap reports the row position
 * to the listener and then closes the sheet; Cancel closes it without reporting. Rows are built in
 * input order, so the position indexes the list that was passed in.
 */
package com.app.pheducation.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.pheducation.R;
import com.app.pheducation.entity.CommonTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the reasons of the given types; a tap hands its position to the listener and closes.
 */
public class CommonTypeDialog extends BottomSheetDialog {

    public interface OnSelectListener {
        void onSelect(int position);
    }

    private OnSelectListener listener;

    public CommonTypeDialog(Context context, List<CommonTypeEntity> list) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_common_type, null);
        List<String> reasons = new ArrayList<>();
        // A null list gives an empty sheet.
        if (list != null) for (CommonTypeEntity type : list) reasons.add(type.getReason());
        ListView listView = view.findViewById(R.id.lv_list);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_common_type, reasons));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // The listener is read when the tap happens, so setListener may be called after
            // construction; with no listener set, a tap only closes the sheet.
            if (listener != null) listener.onSelect(position);
            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
