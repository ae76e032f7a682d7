/*
 * Holds the views of one row for HacksCategoryAdapter. They are found once by id in the
 * constructor and exposed as public fields that the adapter writes directly.
 */
package galvora.allrecipe.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import galvora.allrecipe.R;

public class HacksRowHolder extends RecyclerView.ViewHolder {



    public TextView textViewCateName, txt_subcat_catid, txt_pgpid, txt_gpid, txt_pid,txtcatname;
    public RoundedImageView img;
    private LinearLayout linearbg;

    public HacksRowHolder(@NonNull View rowView) {
        super(rowView);

        this.textViewCateName = (TextView) rowView.findViewById(R.id.textView1);
        this.txt_subcat_catid = (TextView) rowView.findViewById(R.id.ptxt_subcat_catid);
        this.txt_pgpid = (TextView) rowView.findViewById(R.id.ptxt_pgpid);
        this.txt_gpid = (TextView) rowView.findViewById(R.id.ptxt_gpid);
        // Cast to RoundedImageView so the adapter can change the corner radius per row. The cast
        // throws ClassCastException if the layout's imageView1 is a view of another type.
        this.img = (RoundedImageView) rowView.findViewById(R.id.imageView1);
        this.txt_pid = (TextView) rowView.findViewById(R.id.ptxt_pid);
        this.txtcatname = (TextView) rowView.findViewById(R.id.txtcatname);
        this.linearbg = (LinearLayout) rowView.findViewById(R.id.linearbg);

    }

}
