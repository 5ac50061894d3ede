"""Copies a library's res/ folder into a form that Debian's aapt (Android 10) links.

- values files: the newer <id name="x"/> tag becomes <item type="id" name="x"/>, and an attribute that a
  declare-styleable lists twice is kept once;
- a framework attribute that a styleable gives a format is only referred to;
- every id that a layout or menu creates with @+id is also declared in values, so that a reference to it
  written before the place that creates it resolves.
Usage: prepare_res.py SRC_RES DEST_RES
"""
import os, re, shutil, sys

src, dest = sys.argv[1], sys.argv[2]
shutil.copytree(src, dest)
ids = set()
for root, _, files in os.walk(dest):
    for name in files:
        if not name.endswith(".xml"):
            continue
        path = os.path.join(root, name)
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if os.path.basename(root).startswith("values"):
            text = re.sub(r'<id name="([^"]*)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)

            def dedupe(match):
                seen, out = set(), []
                for line in match.group(0).split("\n"):
                    attr = re.search(r'<attr name="([^"]+)"\s*/>', line)
                    if attr:
                        if attr.group(1) in seen:
                            continue
                        seen.add(attr.group(1))
                    out.append(line)
                return "\n".join(out)

            # a framework attribute is only referred to, never given a format again
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
        else:
            ids.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', text))
if ids:
    os.makedirs(os.path.join(dest, "values"), exist_ok=True)
    with open(os.path.join(dest, "values", "aapt_forward_ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
