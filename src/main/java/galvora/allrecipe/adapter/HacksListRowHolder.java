/*
 * Holds the views of one category row for HacksRecyclerAdapter. Each view is looked up once by id
 * when the holder is built, so binding does not search the row again.
 */
package galvora.allrecipe.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvora.allrecipe.R;

public class HacksListRowHolder extends RecyclerView.ViewHolder {


    private LinearLayout linearbg;
    /**
     * These fields are package-private so that HacksRecyclerAdapter, in the same package, can set
     * them directly.
     */
    TextView nameView;
    TextView subCatIdView;
    TextView parentOfGpView;
    TextView grandParentView;
    ImageView imageView;
    TextView parentView;
    TextView createTimeView;
    private ImageView thumbnail;
    private TextView title;


    public HacksListRowHolder(@NonNull View itemView) {
        super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.textView1);
            subCatIdView = (TextView) itemView.findViewById(R.id.ptxt_subcat_catid);
            parentOfGpView= (TextView) itemView.findViewById(R.id.ptxt_pgpid);
            grandParentView = (TextView) itemView.findViewById(R.id.ptxt_gpid);
            imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            parentView = (TextView) itemView.findViewById(R.id.ptxt_pid);
            createTimeView = (TextView) itemView.findViewById(R.id.txtcatname);
            linearbg = (LinearLayout) itemView.findViewById(R.id.linearbg);
            // thumbnail and title are looked up by their own ids; findViewById returns null for
            // any id the inflated layout lacks.
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            title = (TextView) itemView.findViewById(R.id.title);

    }


}
