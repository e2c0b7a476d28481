/*
 * Shows a list of form fields in a RecyclerView, giving each field kind its own layout and holder.
 * Each add method appends a FormField to one shared list and records the new index in the set for
 * its kind. getItemViewType maps a position back to that kind by checking the sets.
 * onCreateViewHolder and onBindViewHolder then switch on the kind to build and fill the matching
 * holder. Items are only ever appended, so the indexes stored in the sets stay in step with the
 * list.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.FormField;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class FormFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "FormFieldsAdapter";
    private Context mContext;

    /**
     * Rows in display order. The element type is Object, so onBindViewHolder casts each element
     * back to FormField.
     */
    private List<Object> mData = new ArrayList();

    /**
     * These codes are what getItemViewType returns and what RecyclerView later passes back as
     * viewType, so each must stay distinct: one code selects one layout and one holder class.
     */
    private static final int TYPE_INPUT = 0;
    private static final int TYPE_EMAIL_ADDRESS = 1;
    private static final int TYPE_TEXT_AREA = 2;
    private static final int TYPE_UPLOAD= 3;
    private static final int TYPE_BODY_TEXT = 4;
    private static final int TYPE_CHECK_BOX = 5;
    private static final int TYPE_RADIOS = 6;
    private static final int TYPE_SELECT = 7;

    /**
     * Each set holds the list indexes of the items added as that kind. An add method records only
     * the index it just filled, so every index sits in exactly one set.
     */
    private TreeSet<Integer> TYPE_INPUT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMAIL_ADDRESS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TEXT_AREA_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_UPLOAD_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_BODY_TEXT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_CHECK_BOX_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_RADIOS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SELECT_SET = new TreeSet<>();


    public FormFieldsAdapter (Context context) {
        mContext = context;
    }

    public void addInput(FormField data) {
        mData.add(data);
        // size()-1 is the index the item just received. For example, the third item added, of any
        // kind, is stored as index 2.
        TYPE_INPUT_SET.add(mData.size()-1);
        // Rebinds every row even though only one row was appended at the end.
        notifyDataSetChanged();
    }

    public void addEmailAddress(FormField data) {
        mData.add(data);
        TYPE_EMAIL_ADDRESS_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addTextArea(FormField data) {
        mData.add(data);
        TYPE_TEXT_AREA_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addUpload(FormField data) {
        mData.add(data);
        TYPE_UPLOAD_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addBodyText(FormField data) {
        mData.add(data);
        TYPE_BODY_TEXT_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addCheckBox(FormField data) {
        mData.add(data);
        TYPE_CHECK_BOX_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addRadios(FormField data) {
        mData.add(data);
        TYPE_RADIOS_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addSelect(FormField data) {
        mData.add(data);
        TYPE_SELECT_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the parent's layout params apply,
        // while RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;

        switch (viewType) {
            case TYPE_INPUT:
                view = inflater.inflate(R.layout.form_field_input, parent, false);
                return new InputViewHolder(view);
            case TYPE_EMAIL_ADDRESS:
                view = inflater.inflate(R.layout.form_field_email_address, parent, false);
                return new EmailAddressViewHolder(view);
            case TYPE_TEXT_AREA:
                view = inflater.inflate(R.layout.form_field_text_area, parent, false);
                return new TextAreaViewHolder(view);
            case TYPE_UPLOAD:
                view = inflater.inflate(R.layout.form_field_upload, parent, false);
                return new UploadViewHolder(view);
            case TYPE_BODY_TEXT:
                view = inflater.inflate(R.layout.form_field_body_text, parent, false);
                return new BodyTextViewHolder(view);
            case TYPE_CHECK_BOX:
                view = inflater.inflate(R.layout.form_field_check_box, parent, false);
                return new CheckBoxViewHolder(view);
            case TYPE_RADIOS:
                view = inflater.inflate(R.layout.form_field_radios, parent, false);
                return new RadiosViewHolder(view);
            case TYPE_SELECT:
                view = inflater.inflate(R.layout.form_field_select, parent, false);
                return new SelectViewHolder(view);
            // A viewType outside 0..7, such as the -1 from getItemViewType, matches no case, and
            // the method returns null.
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder keeps the type it was created with, so each cast below matches the holder
        // class that onCreateViewHolder built for that type.
        int viewType = viewHolder.getItemViewType();

        switch (viewType) {
            case TYPE_INPUT:
                ((InputViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            case TYPE_EMAIL_ADDRESS:
                ((EmailAddressViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            case TYPE_TEXT_AREA:
                ((TextAreaViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            case TYPE_UPLOAD:
                ((UploadViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            case TYPE_BODY_TEXT:
                ((BodyTextViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            case TYPE_CHECK_BOX:
                ((CheckBoxViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            case TYPE_RADIOS:
                ((RadiosViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            case TYPE_SELECT:
                ((SelectViewHolder)viewHolder).bind((FormField)mData.get(position));
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The sets are checked in a fixed order, and the first set that holds the position wins.
        // For example, after addInput and then addSelect, position 1 is only in TYPE_SELECT_SET,
        // so the result is 7.
        if (TYPE_INPUT_SET.contains(position))
            return TYPE_INPUT;

        if (TYPE_EMAIL_ADDRESS_SET.contains(position))
            return TYPE_EMAIL_ADDRESS;

        if (TYPE_TEXT_AREA_SET.contains(position))
            return TYPE_TEXT_AREA;

        if (TYPE_UPLOAD_SET.contains(position))
            return TYPE_UPLOAD;

        if (TYPE_BODY_TEXT_SET.contains(position))
            return TYPE_BODY_TEXT;

        if (TYPE_CHECK_BOX_SET.contains(position))
            return TYPE_CHECK_BOX;

        if (TYPE_RADIOS_SET.contains(position))
            return TYPE_RADIOS;

        if (TYPE_SELECT_SET.contains(position))
            return TYPE_SELECT;

        // Every index of mData is recorded by an add method, so -1 comes back only for a position
        // outside 0..size-1.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Equals the number of add calls made so far.
        return mData.size();
    }

    /**
     * Plain input row: a label above an edit field, both taken from the inflated layout.
     */
    public class InputViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView label;
        AppCompatEditText editText;

        InputViewHolder(View view) {
            super(view);
            this.view = view;

            // The views are looked up once, when the holder is created, so bind does no searching
            // on each scroll.
            label = view.findViewById(R.id.form_field_label);
            editText = view.findViewById(R.id.form_field_edit);
        }

        public void bind(FormField data) {

            // A null field leaves the view as it is. A recycled holder then still shows the
            // previous row's text. A null label or help text clears that view.
            if (data != null) {
                if (data.getLabel() != null) {
                    label.setText(data.getLabel());
                } else {
                    label.setText(null);
                }

                // setHint only changes the placeholder, so any text already typed into a recycled
                // field stays where it is.
                if (data.getHelpText() != null) {
                    editText.setHint(data.getHelpText());
                } else {
                    editText.setHint(null);
                }

            }

        }

    }

    /**
     * Same lookups and binding as the input row, so the email layout must also define
     * form_field_label and form_field_edit.
     */
    public class EmailAddressViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView label;
        AppCompatEditText editText;

        EmailAddressViewHolder(View view) {
            super(view);
            this.view = view;

            label = view.findViewById(R.id.form_field_label);
            editText = view.findViewById(R.id.form_field_edit);
        }

        public void bind(FormField data) {

            if (data != null) {
                if (data.getLabel() != null) {
                    label.setText(data.getLabel());
                } else {
                    label.setText(null);
                }

                if (data.getHelpText() != null) {
                    editText.setHint(data.getHelpText());
                } else {
                    editText.setHint(null);
                }
            }

        }

    }

    /**
     * This holder and the ones below keep only the root view. Their bind methods write nothing, so
     * these rows show their inflated layout exactly as designed.
     */
    public class TextAreaViewHolder extends RecyclerView.ViewHolder {
        View view;

        TextAreaViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void bind(FormField data) {

        }

    }

    public class UploadViewHolder extends RecyclerView.ViewHolder {
        View view;

        UploadViewHolder(View view) {
            super(view);
            this.view = view;
        }
        public void bind(FormField data) {

        }

    }

    public class BodyTextViewHolder extends RecyclerView.ViewHolder {
        View view;

        BodyTextViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void bind(FormField data) {

        }

    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        View view;

        CheckBoxViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void bind(FormField data) {

        }

    }

    public class RadiosViewHolder extends RecyclerView.ViewHolder {
        View view;

        RadiosViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void bind(FormField data) {

        }

    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        View view;

        SelectViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void bind(FormField data) {

        }

    }

}
