#!/usr/bin/env bash
# The printer for the client's prints (bag labels, weight tickets, return and taking prints): CUPS
# with a PDF queue "PDF" (Debian's printer-driver-cups-pdf) as the default printer, and a CJK font
# (fonts-wqy-zenhei) for the prints' Chinese text. Installs the packages when missing, starts cupsd
# when it is not running and adds the queue. A print job lands as a PDF file in ~/PDF of the user
# who printed (/root/PDF for root).
set -euo pipefail
need=()
for p in cups printer-driver-cups-pdf fonts-wqy-zenhei; do dpkg -s "$p" >/dev/null 2>&1 || need+=("$p"); done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
if ! lpstat -r >/dev/null 2>&1; then
  mkdir -p /run/cups
  setsid /usr/sbin/cupsd -f >/tmp/cupsd.log 2>&1 < /dev/null &
  for _ in $(seq 50); do lpstat -r >/dev/null 2>&1 && break; sleep 0.1; done
fi
lpstat -p PDF >/dev/null 2>&1 || lpadmin -p PDF -E -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
lpstat -d
